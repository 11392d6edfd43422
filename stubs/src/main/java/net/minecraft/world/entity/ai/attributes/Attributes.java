// Stand-in for Minecraft's Attributes: the vanilla attributes the parts name.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    /** ATTACK_DAMAGE */
    public static final Attribute f_22281_ = new Attribute("attribute.name.generic.attack_damage", 2.0);
    /** ATTACK_SPEED */
    public static final Attribute f_22283_ = new Attribute("attribute.name.generic.attack_speed", 4.0);

    /** MOVEMENT_SPEED */
    public static final Attribute f_22279_ = new Attribute("attribute.name.generic.movement_speed", 0.7);
}
