// Stand-in for FTB Library's ContextMenuItem: one entry of a context menu, with what a click on it does.
package dev.ftb.mods.ftblibrary.ui;

import java.util.function.Consumer;

import dev.ftb.mods.ftblibrary.icon.Icon;
import net.minecraft.network.chat.Component;

public class ContextMenuItem {
    public final Component title;
    public final Icon icon;
    public final Consumer<Button> callback;
    private boolean enabled = true;

    public ContextMenuItem(Component title, Icon icon, Consumer<Button> callback) {
        this.title = title;
        this.icon = icon;
        this.callback = callback;
    }

    public ContextMenuItem setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
