// Stand-in for FTB Library's Widget: a part of an FTB screen inside its parent panel, seeing the screen's cursor.
package dev.ftb.mods.ftblibrary.ui;

import dev.ftb.mods.ftblibrary.ui.input.Key;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;

public class Widget {
    protected final Panel parent;
    public int width, height;

    public Widget(Panel parent) {
        this.parent = parent;
    }

    public BaseScreen getGui() {
        return parent.getGui();
    }

    /** The cursor, in GUI coordinates. */
    public int getMouseX() {
        return getGui().getMouseX();
    }

    public int getMouseY() {
        return getGui().getMouseY();
    }

    /** True when the widget used the click. */
    public boolean mousePressed(MouseButton button) {
        return false;
    }

    /** True when the widget used the key. */
    public boolean keyPressed(Key key) {
        return false;
    }
}
