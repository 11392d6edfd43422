package com.telnevan.gui.favorite.integration;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;

import se.mickelus.tetra.items.modular.IModularItem;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/**
 * Reads Curios only when the caller found that mod loaded.
 */
public final class CuriosFavoriteCollector {

    private CuriosFavoriteCollector() {
    }

    /** Copies of the modular stacks in the player's curio slots, slot type by slot type. */
    public static List<ItemStack> collect(LocalPlayer player) {
        List<ItemStack> stacks = new ArrayList<>();
        CuriosApi.getCuriosInventory(player).ifPresent(inventory -> inventory.getCurios().values().forEach(handler -> {
            IDynamicStackHandler slots = handler.getStacks();
            for (int slot = 0; slot < slots.getSlots(); slot++) {
                ItemStack stack = slots.getStackInSlot(slot);
                if (!stack.m_41619_() && stack.m_41720_() instanceof IModularItem) {
                    stacks.add(stack.m_41777_());
                }
            }
        }));
        return stacks;
    }
}
