// Stand-in for FTB Library's EditConfigScreen: a group's values in rows (name: value), each edited by a click on its
// row; Accept hands the values to their setters and tells the group, Cancel (or Escape) tells it the edit was dropped.
// With autoclose the screen then goes back to the one it replaced.
package dev.ftb.mods.ftblibrary.config.ui;

import java.util.List;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.config.ConfigValue;
import dev.ftb.mods.ftblibrary.icon.Icons;
import dev.ftb.mods.ftblibrary.ui.BaseScreen;
import dev.ftb.mods.ftblibrary.ui.SimpleTextButton;
import dev.ftb.mods.ftblibrary.ui.input.Key;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class EditConfigScreen extends BaseScreen {
    private final ConfigGroup group;
    private boolean autoclose;

    public EditConfigScreen(ConfigGroup group) {
        this.group = group;
    }

    public EditConfigScreen setAutoclose(boolean autoclose) {
        this.autoclose = autoclose;
        return this;
    }

    public Component getTitle() {
        return group.getName();
    }

    @Override
    public void addWidgets() {
        add(SimpleTextButton.create(this, Component.m_237115_("gui.accept"), Icons.ADD, button -> end(true)).setPos(width - 100, 2));
        add(SimpleTextButton.create(this, Component.m_237115_("gui.cancel"), Icons.INFO, button -> end(false)).setPos(width - 50, 2));
        List<ConfigValue<?>> values = group.getAllValues();
        for (int i = 0; i < values.size(); i++) add(row(values.get(i)).setPosAndSize(10, 24 + i * 12, width - 20, 12));
    }

    private <T> SimpleTextButton row(ConfigValue<T> value) {
        Component title = value.getName().m_6881_().m_7220_(Component.m_237113_(": ")).m_7220_(value.getStringForGUI(value.getValue()));
        return new SimpleTextButton(this, title, Icons.SETTINGS) {
            @Override
            public void onClicked(MouseButton button) {
                value.onClicked(this, button, accepted -> openGui());
            }
        };
    }

    private void end(boolean accepted) {
        group.save(accepted);
        if (autoclose) closeGui();
    }

    @Override
    public boolean keyPressed(Key key) {
        if (!key.is(GLFW.GLFW_KEY_ESCAPE)) return super.keyPressed(key);
        end(false);
        return true;
    }
}
