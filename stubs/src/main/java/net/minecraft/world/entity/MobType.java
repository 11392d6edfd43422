// Stand-in for Minecraft's MobType: a living entity's kind, which some effects and enchantments ask.
package net.minecraft.world.entity;

public class MobType {
    /** UNDEFINED */
    public static final MobType f_21640_ = new MobType();
    /** UNDEAD */
    public static final MobType f_21641_ = new MobType();
}
