// Stand-in for Tetra's GuiStatBase: a stat shown in the workbench's and holosphere's stats, for the current item and a preview.
package se.mickelus.tetra.gui.stats.bar;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import se.mickelus.mutil.gui.GuiAlignment;
import se.mickelus.mutil.gui.GuiElement;

public abstract class GuiStatBase extends GuiElement {
    protected GuiAlignment alignment = GuiAlignment.left;

    public GuiStatBase(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    public void setAlignment(GuiAlignment alignment) {
        this.alignment = alignment;
    }

    /** Whether the stat means anything for the current item or the preview. */
    public abstract boolean shouldShow(Player player, ItemStack currentStack, ItemStack previewStack, String slot, String improvement);

    public abstract void update(Player player, ItemStack currentStack, ItemStack previewStack, String slot, String improvement);
}
