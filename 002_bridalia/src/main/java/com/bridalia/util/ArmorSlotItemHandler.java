/*
 * Defines an inventory slot bound to one EquipmentSlot, so it takes only gear whose item reports
 * that same slot.
 */
package com.bridalia.util;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.SlotItemHandler;

import org.jetbrains.annotations.NotNull;

public class ArmorSlotItemHandler extends SlotItemHandler {
  // 记录该索引期望的部位
  private final EquipmentSlot expectedSlot;

  public ArmorSlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition, EquipmentSlot expectedSlot) {
    super(itemHandler, index, xPosition, yPosition);
    this.expectedSlot = expectedSlot;
  }

  @Override
  public boolean m_5857_(@NotNull ItemStack stack) {
    if(stack.m_41619_()) return false;
    // 解析物品所属部位（兼容 Equipable 与 ArmorItem）
    EquipmentSlot itemSlot = null;
    // Equipable is checked first, so the ArmorItem branch is reached only for items that are not
    // Equipable.
    if (stack.m_41720_() instanceof Equipable equipable) {
      itemSlot = equipable.m_40402_();
    } else if (stack.m_41720_() instanceof ArmorItem armorItem) {
      itemSlot = armorItem.m_266204_().m_266308_();
    }
    // Because of the null check, an item with no resolved slot is refused even when expectedSlot
    // is null.
    return itemSlot != null && itemSlot == expectedSlot;
  }
}
