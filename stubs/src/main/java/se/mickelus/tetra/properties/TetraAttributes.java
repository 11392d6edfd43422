// Stand-in for Tetra's TetraAttributes: the attributes Tetra adds, registered by Tetra.
package se.mickelus.tetra.properties;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class TetraAttributes {
    public static final DeferredRegister<Attribute> registry = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "tetra");
    /** The base damage of the item's abilities. */
    public static final RegistryObject<Attribute> abilityDamage = registry.register("ability_damage", () -> new Attribute("tetra.attribute.ability_damage", 0));
}
