// Stand-in for Tetra's VariantData: one variant of a module, with its category, attributes, effects and integrity.
package se.mickelus.tetra.module.data;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class VariantData {
    public String key;
    public String category = "misc";
    public Multimap<Attribute, AttributeModifier> attributes = ArrayListMultimap.create();
    public EffectData effects = new EffectData();
    public int durability;
    public float durabilityMultiplier = 1;
    public int integrity;
    public int magicCapacity;
}
