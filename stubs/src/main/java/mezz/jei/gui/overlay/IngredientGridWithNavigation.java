// Stand-in for JEI's IngredientGridWithNavigation: the ingredient grid beside an open screen, placed in the space left.
package mezz.jei.gui.overlay;

import mezz.jei.common.util.ImmutableRect2i;

public class IngredientGridWithNavigation {
    private ImmutableRect2i slotBackgroundArea = new ImmutableRect2i(0, 0, 0, 0);

    /** updateBounds: the grid fills whole 18-pixel slots of the area. */
    public void updateBounds(ImmutableRect2i availableArea) {
        slotBackgroundArea = new ImmutableRect2i(availableArea.getX(), availableArea.getY(),
                availableArea.getWidth() / 18 * 18, availableArea.getHeight() / 18 * 18);
    }

    public ImmutableRect2i getSlotBackgroundArea() {
        return slotBackgroundArea;
    }
}
