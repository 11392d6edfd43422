// Stand-in for JEI's IRecipeLayoutDrawable: a laid-out recipe drawn at a place, with the tooltip of the slot under the cursor.
package mezz.jei.api.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.Rect2i;

public interface IRecipeLayoutDrawable<R> {
    void setPosition(int x, int y);

    void drawRecipe(GuiGraphics guiGraphics, int mouseX, int mouseY);

    void drawOverlays(GuiGraphics guiGraphics, int mouseX, int mouseY);

    Rect2i getRect();
}
