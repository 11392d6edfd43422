// Stand-in for mutil's GuiHorizontalLayoutGroup: lays its children out left to right with a spacing.
package se.mickelus.mutil.gui.impl;

import se.mickelus.mutil.gui.GuiElement;

public class GuiHorizontalLayoutGroup extends GuiElement {
    private final int spacing;

    public GuiHorizontalLayoutGroup(int x, int y, int height, int spacing) {
        super(x, y, 0, height);
        this.spacing = spacing;
    }

    public void forceLayout() {
        int offset = 0;
        for (GuiElement element : elements) {
            element.setX(offset);
            offset += element.getWidth() + spacing;
        }
        width = Math.max(0, offset - spacing);
    }

    @Override
    public void addChild(GuiElement child) {
        super.addChild(child);
        forceLayout();
    }
}
