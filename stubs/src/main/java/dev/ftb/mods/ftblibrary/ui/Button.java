// Stand-in for FTB Library's Button: a widget with a title and an icon that acts when clicked.
package dev.ftb.mods.ftblibrary.ui;

import dev.ftb.mods.ftblibrary.icon.Icon;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import net.minecraft.network.chat.Component;

public abstract class Button extends Widget {
    protected Component title;
    protected Icon icon;

    public Button(Panel panel, Component title, Icon icon) {
        super(panel);
        this.title = title;
        this.icon = icon;
        setSize(16, 16);
    }

    @Override
    public Component getTitle() {
        return title;
    }

    public abstract void onClicked(MouseButton button);

    @Override
    public boolean mousePressed(MouseButton button) {
        if (!isMouseOver()) return false;
        onClicked(button);
        return true;
    }
}
