/*
 * Mixin into Tetra's ItemModule that replaces getDescription with a three-step lookup of
 * translation keys. Each key is tried through I18n.m_118936_ before I18n.m_118938_ formats it.
 */
package com.telnevan.mixins.tetra.gui;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

import se.mickelus.tetra.module.ItemModule;
import se.mickelus.tetra.module.data.VariantData;

@Mixin(value = ItemModule.class, remap = false)
public abstract class ItemModuleMixin {

    @Shadow public abstract String getUnlocalizedName();

    @Shadow
    public abstract VariantData getVariantData(ItemStack itemStack);

    /**
     * Looks up the description by variant key, then module key, then schematic key.
     */
    @Overwrite
    public String getDescription(ItemStack itemStack) {
        // 1. tetra.variant.<key>.description
        String descriptionKey = "tetra.variant." + this.getVariantData(itemStack).key + ".description";
        // The variant key comes from the variant data of this particular stack, so two stacks of
        // one module can get different descriptions.
        if (I18n.m_118936_(descriptionKey)) {
            return I18n.m_118938_(descriptionKey);
        }
        // 2. tetra.module.<key>.description
        String descriptionKey1 = "tetra.module." + this.getUnlocalizedName() + ".description";
        if (I18n.m_118936_(descriptionKey1)) {

            return I18n.m_118938_(descriptionKey1);
        }
        // 3. tetra/schematic/<key>.description
        return I18n.m_118938_("tetra/schematic/" + this.getUnlocalizedName() + ".description");
    }
}
