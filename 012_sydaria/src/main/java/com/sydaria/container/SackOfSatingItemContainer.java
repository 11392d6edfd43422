/*
 * Keeps 27 slots of a sack item in the stack's own tag. The contents are loaded once when the
 * container is built and written back when a player closes it, so changes made in between live
 * only in the container. Items of the sack's own kind cannot be placed inside.
 */
package com.sydaria.container;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SackOfSatingItemContainer extends SimpleContainer {
    public static final int SIZE = 27;
    /**
     * Tag key under which the slot list is stored on the sack stack; changing it hides contents
     * saved under the old key.
     */
    public static final String ITEMS_TAG = "HpDzzlSackItems";

    private final ItemStack 袋子物品;

    public SackOfSatingItemContainer(ItemStack 袋子物品) {
        super(SIZE);
        this.袋子物品 = 袋子物品;

        CompoundTag tag = 袋子物品.m_41783_();
        if (tag != null && tag.m_128441_(ITEMS_TAG)) {
            NonNullList<ItemStack> items = NonNullList.m_122780_(SIZE, ItemStack.f_41583_);
            CompoundTag containerTag = new CompoundTag();
            // The stored list of compound entries (NBT type 10) is rewrapped under "Items" because
            // the helper reads that key; each entry carries its own slot index.
            containerTag.m_128365_("Items", tag.m_128437_(ITEMS_TAG, 10));
            ContainerHelper.m_18980_(containerTag, items);
            // Copies the loaded stacks into the slots; slots absent from the tag stay empty.
            for (int 槽位下标 = 0; 槽位下标 < items.size(); 槽位下标++) {
                m_6836_(槽位下标, items.get(槽位下标));
            }
        }
    }

    @Override
    public boolean m_7013_(int 槽位下标, ItemStack 物品) {
        // Rejects another stack of the sack's own item, so sacks cannot nest.
        return !物品.m_150930_(袋子物品.m_41720_());
    }

    @Override
    public void m_5785_(Player 玩家) {
        super.m_5785_(玩家);

        // Fresh list sized to SIZE; the helper then writes only non-empty slots, each with its
        // index.
        NonNullList<ItemStack> items = NonNullList.m_122780_(SIZE, ItemStack.f_41583_);
        for (int 槽位下标 = 0; 槽位下标 < this.m_6643_(); 槽位下标++) {
            items.set(槽位下标, this.m_8020_(槽位下标));
        }

        CompoundTag containerTag = ContainerHelper.m_18973_(new CompoundTag(), items);
        if (containerTag.m_128441_("Items")) {
            袋子物品.m_41784_().m_128365_(ITEMS_TAG, containerTag.m_128437_("Items", 10));
        } else {
            袋子物品.m_41749_(ITEMS_TAG);
        }
    }
}
