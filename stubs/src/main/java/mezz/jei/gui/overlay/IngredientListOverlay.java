// Stand-in for JEI's IngredientListOverlay: the ingredient list drawn beside an open screen (its slots draw nothing).
package mezz.jei.gui.overlay;

import mezz.jei.common.util.ImmutableRect2i;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

public class IngredientListOverlay {
    private final IngredientGridWithNavigation contents = new IngredientGridWithNavigation();

    /** The overlay takes the area right of the screen's panel. */
    public void updateScreen(ImmutableRect2i availableArea) {
        contents.updateBounds(availableArea);
    }

    public void drawScreen(Minecraft minecraft, GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        ImmutableRect2i area = contents.getSlotBackgroundArea();
        guiGraphics.m_280509_(area.getX(), area.getY(), area.getX() + area.getWidth(), area.getY() + area.getHeight(), 0x40000000);
    }
}
