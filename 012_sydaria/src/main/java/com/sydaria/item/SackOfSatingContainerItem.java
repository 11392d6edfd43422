package com.sydaria.item;

import com.sydaria.container.SackOfSatingItemContainer;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * 饱和袋子: a single sack that opens as a three-row chest over the items kept in its own stack (see
 * SackOfSatingItemContainer). The menu is opened on the server; closing it writes the contents back.
 */
public class SackOfSatingContainerItem extends Item {
    public SackOfSatingContainerItem() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack sack = player.m_21120_(hand);
        if (!level.f_46443_) {
            player.m_5893_(new SimpleMenuProvider(
                    (containerId, inventory, opener) -> new ChestMenu(MenuType.f_39959_, containerId, inventory, new SackOfSatingItemContainer(sack), 3) {
                        // The sack's slots take only what its container accepts, so no sack goes into one.
                        @Override
                        protected Slot m_38897_(Slot slot) {
                            return super.m_38897_(!(slot.f_40218_ instanceof SackOfSatingItemContainer container) ? slot
                                    : new Slot(container, slot.getSlotIndex(), slot.f_40220_, slot.f_40221_) {
                                        @Override
                                        public boolean m_5857_(ItemStack stack) {
                                            return container.m_7013_(getSlotIndex(), stack);
                                        }
                                    });
                        }
                    },
                    sack.m_41786_()));
        }
        return InteractionResultHolder.m_19092_(sack, level.f_46443_);
    }
}
