// Stand-in for Minecraft's RangedAttribute: an attribute whose values stay between a minimum and a maximum.
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    private final double maxValue;

    public RangedAttribute(String descriptionId, double defaultValue, double minValue, double maxValue) {
        super(descriptionId, defaultValue);
        this.maxValue = maxValue;
    }

    /** getMaxValue */
    public double m_147362_() {
        return maxValue;
    }
}
