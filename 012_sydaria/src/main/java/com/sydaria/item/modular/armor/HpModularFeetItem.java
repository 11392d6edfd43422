package com.sydaria.item.modular.armor;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;

/**
 * 模块化-Feet: worn in the BOOTS slot; using it puts it on, swapping what was worn there.
 */
public class HpModularFeetItem extends ArmorItem {
    public HpModularFeetItem() {
        super(ArmorMaterials.f_40455_, ArmorItem.Type.BOOTS, new Item.Properties());
    }
}
