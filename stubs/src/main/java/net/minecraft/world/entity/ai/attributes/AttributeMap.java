// Stand-in for Minecraft's AttributeMap: the attributes an entity has.
package net.minecraft.world.entity.ai.attributes;

import java.util.Map;
import java.util.UUID;

/**
 * Unlike the game's map, built from a supplier, this holds only given instances.
 */
public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances;

    public AttributeMap(Map<Attribute, AttributeInstance> instances) {
        this.instances = instances;
    }

    /** hasModifier */
    public boolean m_22154_(Attribute attribute, UUID id) {
        AttributeInstance instance = instances.get(attribute);
        return instance != null && instance.m_22111_(id) != null;
    }
}
