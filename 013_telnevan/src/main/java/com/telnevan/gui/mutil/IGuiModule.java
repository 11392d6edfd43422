/*
 * Rebuilds a module list for a modular item on each update call. update first removes all
 * children. Then, only for a stack that passes the stack check and holds an IModularItem, it adds
 * a backdrop and the major then minor modules through GuiModuleListAccessor. It applies the focus
 * slot after those modules exist and adds the item icon last.
 */
package com.telnevan.gui.mutil;

import com.telnevan.mixins.tetra.accessor.GuiModuleListAccessor;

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
    }

    @Override
    public void update(ItemStack itemStack, ItemStack previewStack, String focusSlot) {
        clearChildren();
        // Any other stack leaves the list empty after clearChildren.
        if (!itemStack.m_41619_() && itemStack.m_41720_() instanceof IModularItem) {
            IModularItem item = (IModularItem)itemStack.m_41720_();
            addChild(new GuiTextureOffset(-28, -7, 48, 48, GuiTextures.workbench));

            ((GuiModuleListAccessor) this).fte$updateMajorModules(item, itemStack, previewStack);
            ((GuiModuleListAccessor) this).fte$updateMinorModules(item, itemStack, previewStack);

            setFocus(focusSlot);

            addChild(new GuiItem(-11, 9)
                .setItem(itemStack));
        }
    }
}
