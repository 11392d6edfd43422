// Stand-in for Forge's ForgeRegistries: the registries the parts name.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.entity.ai.attributes.Attribute;

public class ForgeRegistries {
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(new ResourceLocation("minecraft", "item"));
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>(new ResourceLocation("minecraft", "entity_type"));
    public static final IForgeRegistry<Attribute> ATTRIBUTES = new ForgeRegistry<>(new ResourceLocation("minecraft", "attribute"));
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = new ForgeRegistry<>(new ResourceLocation("minecraft", "particle_type"));

    /** Every registry, in the order their RegisterEvent fires. */
    public static List<ForgeRegistry<?>> all() {
        return List.of((ForgeRegistry<?>) ITEMS, (ForgeRegistry<?>) ENTITY_TYPES, (ForgeRegistry<?>) ATTRIBUTES, (ForgeRegistry<?>) PARTICLE_TYPES);
    }
}
