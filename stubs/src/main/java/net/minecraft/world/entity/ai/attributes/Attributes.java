// Stand-in for Minecraft's Attributes: the vanilla attributes the parts name, registered under their ids.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * Six attributes with the game's own defaults; unlike the game, each is a plain Attribute, with
 * none of RangedAttribute's limits.
 */
public class Attributes {
    /** MAX_HEALTH */
    public static final Attribute f_22276_ = register("generic.max_health", 20.0);
    /** ATTACK_DAMAGE */
    public static final Attribute f_22281_ = register("generic.attack_damage", 2.0);
    /** ATTACK_SPEED */
    public static final Attribute f_22283_ = register("generic.attack_speed", 4.0);

    /** MOVEMENT_SPEED */
    public static final Attribute f_22279_ = register("generic.movement_speed", 0.7);
    /** ARMOR */
    public static final Attribute f_22284_ = register("generic.armor", 0.0);
    /** ARMOR_TOUGHNESS */
    public static final Attribute f_22285_ = register("generic.armor_toughness", 0.0);

    private static Attribute register(String name, double defaultValue) {
        Attribute attribute = new Attribute("attribute.name." + name, defaultValue);
        ((ForgeRegistry<Attribute>) ForgeRegistries.ATTRIBUTES).register(new ResourceLocation(name), attribute);
        return attribute;
    }
}
