// Stand-in for mutil's GuiHorizontalScrollable: a window onto its content that the mouse wheel moves sideways, over
// the window only or, set global, anywhere on the screen.
package se.mickelus.mutil.gui.impl;

import se.mickelus.mutil.gui.GuiElement;

public class GuiHorizontalScrollable extends GuiElement {
    private static final int STEP = 16;
    private boolean global = false;
    private int offset = 0;

    public GuiHorizontalScrollable(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public GuiHorizontalScrollable setGlobal(boolean global) {
        this.global = global;
        return this;
    }

    /** The widest child sets how far the content scrolls. */
    @Override
    public boolean onMouseScroll(double mouseX, double mouseY, double distance) {
        if (!global && !hasFocus()) return false;
        int contentWidth = elements.stream().mapToInt(GuiElement::getWidth).max().orElse(0);
        offset = Math.max(0, Math.min(Math.max(0, contentWidth - width), offset - (int) Math.signum(distance) * STEP));
        elements.forEach(element -> element.setX(-offset));
        return true;
    }
}
