/*
 * Extends the workbench module list to show an item's modules at a custom offset. update rebuilds
 * every child from scratch. For a modular item it adds the background texture, fills the major and
 * minor modules through the mixin accessor, applies focus and then adds the item icon. For any
 * other stack the list is left with no children.
 */
package com.calvinix.client.mutil.gui;

import com.calvinix.mixin.access.mutil.GuiModuleListAccessor;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;

import se.mickelus.mutil.gui.GuiItem;
import se.mickelus.mutil.gui.GuiTextureOffset;
import se.mickelus.tetra.blocks.workbench.gui.GuiModuleList;
import se.mickelus.tetra.gui.GuiTextures;
import se.mickelus.tetra.items.modular.IModularItem;

public class IGuiModule extends GuiModuleList {

    public IGuiModule(int x, int y, Consumer<String> slotClickHandler, BiConsumer<String, String> hoverHandler) {
        super(x, y, slotClickHandler, hoverHandler);
        // This child lasts only until the first update, which clears all children.
        addChild(new GuiTextureOffset(x, y, 48, 48, GuiTextures.workbench));
    }

    public void update(ItemStack itemStack, ItemStack previewStack, String focusSlot) {
        clearChildren();

        // The m_41619_ check and the IModularItem test guard the cast below; any stack that fails
        // either is left as an empty list.
        if (!itemStack.m_41619_() && itemStack.m_41720_() instanceof IModularItem) {
            IModularItem modularItem = (IModularItem) itemStack.m_41720_();

            // Custom position
            addChild(new GuiTextureOffset(-28, -7, 48, 48, GuiTextures.workbench));
            
            ((GuiModuleListAccessor) this).fte$updateMajorModules(modularItem, itemStack, previewStack);
            ((GuiModuleListAccessor) this).fte$updateMinorModules(modularItem, itemStack, previewStack);

            setFocus(focusSlot);

            // Custom position
            addChild(new GuiItem(-11, 9).setItem(itemStack));
        }
    }
}
