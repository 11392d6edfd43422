/*
 * Slot that accepts a stack only when its item is an ArmorItem whose armor type equals the type
 * given at construction; the empty-stack check and any non-armor item both give false.
 */
package com.telnevan.util;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

import org.jetbrains.annotations.NotNull;

/**
 * 装备槽位处理器 - 只允许放置对应类型的装备
 */
public class ArmorSlotItemHandler extends SlotItemHandler {
    private final ArmorItem.Type expectedType;

    public ArmorSlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition,
            ArmorItem.Type expectedType) {
        super(itemHandler, index, xPosition, yPosition);
        this.expectedType = expectedType;
    }

    /**
     * === 核心逻辑 ===
     * 检查物品是否可以放入此槽位
     */
    @Override
    public boolean m_5857_(@NotNull ItemStack stack) {
        // 空物品不能放入
        if(stack.m_41619_()) return false;

        // 检查物品是否是盔甲且类型匹配
        if(stack.m_41720_() instanceof ArmorItem armorItem) {
            // Enum constants compare by identity, so an armor item of any other type is rejected
            // here.
            return armorItem.m_266204_() == expectedType;
        }

        return false;
    }
}
