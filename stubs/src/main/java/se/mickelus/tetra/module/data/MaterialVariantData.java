// Stand-in for Tetra's MaterialVariantData: a variant that stands for one variant per matching material.
package se.mickelus.tetra.module.data;

import net.minecraft.resources.ResourceLocation;

public class MaterialVariantData extends VariantData {
    /** Materials by key; a key whose path ends in "/" stands for every material in that folder. */
    public ResourceLocation[] materials = new ResourceLocation[0];
    public MaterialMultiplier extract;

    /** The variant for one material: its key is this key plus the material's, its category the material's. */
    public VariantData combine(MaterialData material) {
        VariantData result = new VariantData();
        result.key = key + material.key;
        result.category = material.category;
        result.attributes.putAll(attributes);
        result.effects = new EffectData().merge(effects).merge(material.effects);
        result.durability = durability + material.durability;
        result.durabilityMultiplier = durabilityMultiplier;
        result.integrity = integrity + material.integrity;
        result.magicCapacity = magicCapacity;
        return result;
    }
}
