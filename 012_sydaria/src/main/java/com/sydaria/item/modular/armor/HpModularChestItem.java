package com.sydaria.item.modular.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;

/**
 * 模块化-Chest: worn in the CHESTPLATE slot; using it puts it on, swapping what was worn there.
 */
public class HpModularChestItem extends ArmorItem {
    public HpModularChestItem() {
        super(ArmorMaterials.f_40455_, ArmorItem.Type.CHESTPLATE, new Item.Properties());
    }
}
