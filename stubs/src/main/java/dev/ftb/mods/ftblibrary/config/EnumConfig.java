// Stand-in for FTB Library's EnumConfig: one of a name map's values; a left click picks the next, a right click the one before.
package dev.ftb.mods.ftblibrary.config;

import java.util.List;

import dev.ftb.mods.ftblibrary.ui.Widget;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import net.minecraft.network.chat.Component;

public class EnumConfig<E> extends ConfigValue<E> {
    private final NameMap<E> nameMap;

    public EnumConfig(NameMap<E> nameMap) {
        this.nameMap = nameMap;
    }

    @Override
    public Component getStringForGUI(E v) {
        return nameMap.getDisplayName(v);
    }

    @Override
    public void onClicked(Widget clicked, MouseButton button, ConfigCallback callback) {
        List<E> values = nameMap.values();
        int step = button.isLeft() ? 1 : values.size() - 1;
        value = values.get((values.indexOf(value) + step) % values.size());
        callback.save(true);
    }
}
