package com.sydaria.item.modular.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;

/**
 * 模块化-Legs: worn in the LEGGINGS slot; using it puts it on, swapping what was worn there.
 */
public class HpModularLegsItem extends ArmorItem {
    public HpModularLegsItem() {
        super(ArmorMaterials.f_40455_, ArmorItem.Type.LEGGINGS, new Item.Properties());
    }
}
