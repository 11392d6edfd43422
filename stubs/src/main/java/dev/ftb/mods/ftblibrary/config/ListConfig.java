// Stand-in for FTB Library's ListConfig: a list of values of one kind; a click adds one more, edited as that kind is.
// The accepted list goes into the list the group was given.
package dev.ftb.mods.ftblibrary.config;

import java.util.List;

import dev.ftb.mods.ftblibrary.ui.Widget;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import net.minecraft.network.chat.Component;

public class ListConfig<E, CV extends ConfigValue<E>> extends ConfigValue<List<E>> {
    private final CV type;

    public ListConfig(CV type) {
        this.type = type;
    }

    @Override
    public Component getStringForGUI(List<E> v) {
        return Component.m_237113_(v.size() + " values");
    }

    @Override
    public void onClicked(Widget clicked, MouseButton button, ConfigCallback callback) {
        type.init(group, id, type.defaultValue, null, type.defaultValue);
        type.onClicked(clicked, button, accepted -> {
            if (accepted) value.add(type.getValue());
            callback.save(accepted);
        });
    }
}
