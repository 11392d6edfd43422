/*
 * Mixin accessor returning the value of a Mutil GuiItem's itemStack field, so code can inspect
 * which stack the widget currently holds.
 */
package com.calvinix.mixin.access.mutil;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import se.mickelus.mutil.gui.GuiItem;

/**
 * Mutil 物品栏目物品 accessor，读取 GuiItem 当前持有的物品。
 */
@Mixin(value = GuiItem.class, remap = false)
public interface GuiItemAccessor {
    @Accessor("itemStack")
    ItemStack getitemStack();
}
