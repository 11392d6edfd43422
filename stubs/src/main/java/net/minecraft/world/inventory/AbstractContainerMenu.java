// Stand-in for Minecraft's AbstractContainerMenu: a menu's slots, numbered in the order they are added.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    /** slots */
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    /** containerId */
    public final int f_38840_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.f_38840_ = containerId;
    }

    /** addSlot */
    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    /** stillValid: whether the player may keep the menu open; the player's tick closes it once false (here true unless a menu checks). */
    public boolean m_6875_(Player player) {
        return true;
    }

    /** broadcastChanges: the stand-in's client reads the server's stacks, so there is nothing to send. */
    public void m_38946_() {
    }

    /** getSlot */
    public Slot m_38853_(int index) {
        return f_38839_.get(index);
    }

    /** carried: the stack the mouse holds. */
    private ItemStack carried = ItemStack.f_41583_;

    /** getCarried */
    public ItemStack m_142621_() {
        return carried;
    }

    /**
     * clicked: a PICKUP click swaps the carried stack with the slot's, where the slot may take the carried one and give
     * up its own (the game also merges like stacks and places one for the right button; the stand-in does neither).
     */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        Slot slot = f_38839_.get(slotId);
        ItemStack inSlot = slot.m_7993_();
        if (!carried.m_41619_() && !slot.m_5857_(carried) || !inSlot.m_41619_() && !slot.m_8010_(player)) return;
        slot.m_5852_(carried);
        carried = inSlot;
    }

    /** removed: the player closed the menu. */
    public void m_6877_(Player player) {
    }
}
