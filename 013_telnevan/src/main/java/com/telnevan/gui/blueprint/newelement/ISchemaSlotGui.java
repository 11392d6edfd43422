/*
 * Clickable 26x18 slot that draws only a bordered texture, raised to z offset 160. The border
 * colour comes from whether the slot is selected, whether it holds material, and whether it has
 * focus.
 */
package com.telnevan.gui.blueprint.newelement;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.world.item.ItemStack;

import se.mickelus.mutil.gui.GuiClickable;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.tetra.gui.GuiTextures;
import se.mickelus.tetra.gui.ZOffsetGui;

@ParametersAreNonnullByDefault
public class ISchemaSlotGui extends GuiClickable {
    private final GuiTexture border;

    private final boolean selected;

    private final boolean hasMaterial;

    public ISchemaSlotGui(int x, int y, int index, String slot, ItemStack itemStack, boolean selected, Runnable onClick) {
        super(x, y, 26, 18, onClick);
        this.selected = selected;
        // Material state is read from the stack once, when the slot is built. The border only
        // changes with focus afterwards.
        this.hasMaterial = !itemStack.m_41619_();

        ZOffsetGui borderGroup = new ZOffsetGui(0,0,160);

        border = new GuiTexture(10, 1, 16, 16, 52, 16, GuiTextures.workbench);
        border.setOpacity(0.8f);
        border.setColor(getBorderColor(false));
        borderGroup.addChild(border);

        addChild(borderGroup);
    }

    @Override
    protected void onFocus() {
        border.setColor(getBorderColor(true));
    }

    @Override
    protected void onBlur() {
        border.setColor(getBorderColor(false));
    }

    /**
     * A slot with material is 0x55ff55 whether selected or focused. A selected slot without
     * material is 0xf25a30. Any other slot is 0xffffff, or 0xffffcc while focused.
     */
    private int getBorderColor(boolean focused) {
        if (selected) {
            if (hasMaterial) {
                return 0x55ff55;
            }
            return 0xf25a30;
        } else if (hasMaterial) {
            return 0x55ff55;
        } else {
            return focused ? 0xffffcc : 0xffffff;
        }
    }
}
