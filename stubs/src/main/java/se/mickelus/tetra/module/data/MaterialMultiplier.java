// Stand-in for Tetra's MaterialMultiplier: how much of a material's stats a variant takes over, and the effects,
// attributes and tools it gives by the material's primary, secondary and tertiary stats.
package se.mickelus.tetra.module.data;

import com.google.common.collect.Multimap;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MaterialMultiplier {
    public Float primary;
    public Float secondary;
    public Float tertiary;
    public Float durability;
    public Float integrity;
    public EffectData primaryEffects;
    public EffectData secondaryEffects;
    public EffectData tertiaryEffects;
    public Multimap<Attribute, AttributeModifier> primaryAttributes;
    public Multimap<Attribute, AttributeModifier> secondaryAttributes;
    public Multimap<Attribute, AttributeModifier> tertiaryAttributes;
    public ToolData tools;
    public Float durabilityMultiplier;
    public Float magicCapacity;
}
