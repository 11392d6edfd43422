// Stand-in for FTB Library's ConfigValue: one editable value of a config group, with its setter (run when the edit is
// accepted) and what a click on it in the editor does.
package dev.ftb.mods.ftblibrary.config;

import java.util.function.Consumer;

import dev.ftb.mods.ftblibrary.ui.Widget;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import net.minecraft.network.chat.Component;

public abstract class ConfigValue<T> {
    public ConfigGroup group;
    public String id = "";
    protected T value;
    protected T defaultValue;
    private Consumer<T> setter;
    private String nameKey;

    public void init(ConfigGroup group, String id, T value, Consumer<T> setter, T defaultValue) {
        this.group = group;
        this.id = id;
        this.value = value;
        this.setter = setter;
        this.defaultValue = defaultValue;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public ConfigValue<T> setNameKey(String key) {
        nameKey = key;
        return this;
    }

    public Component getName() {
        return Component.m_237115_(nameKey != null ? nameKey : group.getPath() + "." + id);
    }

    /** The value as the editor shows it. */
    public Component getStringForGUI(T v) {
        return Component.m_237113_(String.valueOf(v));
    }

    /** The accepted value goes to the setter. */
    public void applyValue() {
        if (setter != null) setter.accept(value);
    }

    /** A click on the value's row in the editor; the callback runs when the value was edited (or the edit cancelled). */
    public void onClicked(Widget clicked, MouseButton button, ConfigCallback callback) {
    }
}
