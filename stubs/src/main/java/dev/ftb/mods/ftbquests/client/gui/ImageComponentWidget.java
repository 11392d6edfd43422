// Stand-in for FTB Quests' ImageComponentWidget: an image line of a quest's description, drawn at its component's size.
// It takes no click of its own: in the editor, the view panel edits its line.
package dev.ftb.mods.ftbquests.client.gui;

import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftblibrary.ui.Widget;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import dev.ftb.mods.ftblibrary.util.TooltipList;
import dev.ftb.mods.ftblibrary.util.client.ImageComponent;
import net.minecraft.client.gui.GuiGraphics;

public class ImageComponentWidget extends Widget {
    private final ImageComponent component;

    public ImageComponentWidget(Panel panel, ImageComponent component) {
        super(panel);
        this.component = component;
        setSize(component.width, component.height);
    }

    public ImageComponent getComponent() {
        return component;
    }

    @Override
    public void draw(GuiGraphics graphics, Theme theme, int x, int y, int w, int h) {
        component.image.draw(graphics, x, y, w, h);
    }

    @Override
    public void addMouseOverText(TooltipList list) {
    }

    @Override
    public boolean mousePressed(MouseButton button) {
        return false;
    }
}
