package com.sydaria.item.modular.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;

/**
 * 模块化-Head: worn in the HELMET slot; using it puts it on, swapping what was worn there.
 */
public class HpModularHeadItem extends ArmorItem {
    public HpModularHeadItem() {
        super(ArmorMaterials.f_40455_, ArmorItem.Type.HELMET, new Item.Properties());
    }
}
