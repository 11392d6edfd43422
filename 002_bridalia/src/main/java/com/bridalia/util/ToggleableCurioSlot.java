/*
 * Curios slot that can be switched off and that guards against an index outside its handler.
 * toggle sets the flag; m_8010_, m_5857_ and m_6659_ return false when the flag is off or the
 * index is out of range, and m_7993_ returns ItemStack.f_41583_ for an out-of-range index.
 */
package com.bridalia.util;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;
import top.theillusivec4.curios.common.inventory.CurioSlot;

public class ToggleableCurioSlot extends CurioSlot {
    private boolean isEnabled = true;

    public ToggleableCurioSlot(Player player, IDynamicStackHandler itemHandler, int index,
                         String identifier, int xPosition, int yPosition, NonNullList<Boolean> rendering, boolean cosmetic) {
        super(player, itemHandler, index, identifier, xPosition, yPosition, rendering, cosmetic);
    }

    public void toggle(boolean enabled) {
        this.isEnabled = enabled;
    }

    /**
     * Checked on every call against the handler's current getSlots(), so a handler that shrinks
     * makes the slot inert instead of passing the stale index on to the superclass.
     */
    private boolean isIndexValid() {
        return getSlotIndex() >= 0 && getSlotIndex() < getItemHandler().getSlots();
    }

    @Override
    public ItemStack m_7993_() {
        if (!isIndexValid()) return ItemStack.f_41583_;
        return super.m_7993_();
    }

    @Override
    public boolean m_8010_(Player playerIn) {
        return isEnabled && isIndexValid() && super.m_8010_(playerIn);
    }

    @Override
    public boolean m_5857_(@Nullable ItemStack stack) {
        return isEnabled && isIndexValid() && super.m_5857_(stack);
    }

    @Override
    public boolean m_6659_() {
        return isEnabled && isIndexValid() && super.m_6659_();
    }


}
