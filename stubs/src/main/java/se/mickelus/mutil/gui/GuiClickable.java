// Stand-in for mutil's GuiClickable: an element that runs its handler when clicked while it has focus.
package se.mickelus.mutil.gui;

public class GuiClickable extends GuiElement {
    protected final Runnable onClickHandler;

    public GuiClickable(int x, int y, int width, int height, Runnable onClickHandler) {
        super(x, y, width, height);
        this.onClickHandler = onClickHandler;
    }

    @Override
    public boolean onMouseClick(int x, int y, int button) {
        if (hasFocus()) {
            onClickHandler.run();
            return true;
        }
        return super.onMouseClick(x, y, button);
    }
}
