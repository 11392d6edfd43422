// Stand-in for mutil's GuiVerticalLayoutGroup: lays its children out top to bottom with a spacing.
package se.mickelus.mutil.gui.impl;

import se.mickelus.mutil.gui.GuiElement;

public class GuiVerticalLayoutGroup extends GuiElement {
    private final int spacing;

    public GuiVerticalLayoutGroup(int x, int y, int width, int spacing) {
        super(x, y, width, 0);
        this.spacing = spacing;
    }

    public void forceLayout() {
        int offset = 0;
        int maxWidth = 0;
        for (GuiElement element : elements) {
            element.setY(offset);
            offset += element.getHeight() + spacing;
            maxWidth = Math.max(maxWidth, element.getX() + element.getWidth());
        }
        height = Math.max(0, offset - spacing);
        width = maxWidth;
    }

    @Override
    public void addChild(GuiElement child) {
        super.addChild(child);
        forceLayout();
    }
}
