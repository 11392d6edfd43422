// Stand-in for FTB Quests' CustomToast: a toast with a title, an icon and a line of text, kept as it would be drawn.
package dev.ftb.mods.ftbquests.client.gui;

import dev.ftb.mods.ftblibrary.icon.Icon;
import net.minecraft.client.gui.components.toasts.Toast;
import net.minecraft.network.chat.Component;

public class CustomToast implements Toast {
    public final Component title;
    public final Icon icon;
    public final Component description;

    public CustomToast(Component title, Icon icon, Component description) {
        this.title = title;
        this.icon = icon;
        this.description = description;
    }
}
