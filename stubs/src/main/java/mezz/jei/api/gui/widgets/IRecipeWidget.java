// Stand-in for JEI's IRecipeWidget: something drawn on a recipe's page.
package mezz.jei.api.gui.widgets;

import net.minecraft.client.gui.GuiGraphics;

public interface IRecipeWidget {
    void draw(GuiGraphics guiGraphics, double mouseX, double mouseY);
}
