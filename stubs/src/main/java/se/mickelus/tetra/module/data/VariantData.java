// Stand-in for Tetra's VariantData: one variant of a module, with its category, attributes, effects and integrity.
package se.mickelus.tetra.module.data;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import se.mickelus.tetra.properties.AttributeHelper;

public class VariantData {
    public String key;
    public String category = "misc";
    public Multimap<Attribute, AttributeModifier> attributes = ArrayListMultimap.create();
    public EffectData effects = new EffectData();
    public int durability;
    public float durabilityMultiplier = 1;
    public int integrity;
    public int magicCapacity;
    public float integrityMultiplier = 1;
    public ToolData tools = new ToolData();
    public AspectData aspects = new AspectData();
    /** Set, this data replaces what other data with the same key said, instead of being laid over it. */
    public boolean replace;

    /** Two data of the same key (from two data packs): the other's values laid over this one's, or the other alone if it replaces. */
    public VariantData merge(VariantData other) {
        if (other.replace) return other;
        VariantData result = new VariantData();
        result.key = other.key != null ? other.key : key;
        result.category = other.category;
        result.attributes = AttributeHelper.overwrite(attributes, other.attributes);
        result.effects = EffectData.overwrite(effects, other.effects);
        result.tools = ToolData.overwrite(tools, other.tools);
        result.aspects = AspectData.overwrite(aspects, other.aspects);
        result.durability = other.durability;
        result.durabilityMultiplier = other.durabilityMultiplier;
        result.integrity = other.integrity;
        result.integrityMultiplier = other.integrityMultiplier;
        result.magicCapacity = other.magicCapacity;
        return result;
    }
}
