// Stand-in for Tetra's MaterialImprovementData: an improvement that stands for one improvement per matching material.
package se.mickelus.tetra.module.data;

import net.minecraft.resources.ResourceLocation;

public class MaterialImprovementData extends ImprovementData {
    public ResourceLocation[] materials = new ResourceLocation[0];
    public MaterialMultiplier extract;

    /** The improvement for one material: its key is this key plus the material's. */
    public ImprovementData combine(MaterialData material) {
        ImprovementData result = new ImprovementData();
        result.key = key + material.key;
        result.level = level;
        result.group = group;
        result.category = material.category;
        result.attributes.putAll(attributes);
        result.effects = new EffectData().merge(effects).merge(material.effects);
        result.integrity = integrity + material.integrity;
        return result;
    }
}
