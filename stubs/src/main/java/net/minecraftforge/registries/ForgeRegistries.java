// Stand-in for Forge's ForgeRegistries: the registries the parts name.
package net.minecraftforge.registries;

import java.util.List;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.level.block.Block;

public class ForgeRegistries {
    /**
     * Forge's fields are the game's registries, holding the vanilla entries too; each one here
     * starts as an empty ForgeRegistry.
     */
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = new ForgeRegistry<>(new ResourceLocation("minecraft", "mob_effect"));
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(new ResourceLocation("minecraft", "item"));
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = new ForgeRegistry<>(new ResourceLocation("minecraft", "entity_type"));
    public static final IForgeRegistry<Attribute> ATTRIBUTES = new ForgeRegistry<>(new ResourceLocation("minecraft", "attribute"));
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = new ForgeRegistry<>(new ResourceLocation("minecraft", "particle_type"));
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>(new ResourceLocation("minecraft", "block"));
    public static final IForgeRegistry<PoiType> POI_TYPES = new ForgeRegistry<>(new ResourceLocation("minecraft", "point_of_interest_type"));
    public static final IForgeRegistry<Enchantment> ENCHANTMENTS = new ForgeRegistry<>(new ResourceLocation("minecraft", "enchantment"));
    public static final IForgeRegistry<VillagerProfession> VILLAGER_PROFESSIONS = new ForgeRegistry<>(new ResourceLocation("minecraft", "villager_profession"));

    /** Every registry, in the order their RegisterEvent fires. */
    public static List<ForgeRegistry<?>> all() {
        return List.of((ForgeRegistry<?>) ITEMS, (ForgeRegistry<?>) MOB_EFFECTS, (ForgeRegistry<?>) ENTITY_TYPES, (ForgeRegistry<?>) ATTRIBUTES,
                (ForgeRegistry<?>) PARTICLE_TYPES, (ForgeRegistry<?>) BLOCKS, (ForgeRegistry<?>) POI_TYPES, (ForgeRegistry<?>) VILLAGER_PROFESSIONS, (ForgeRegistry<?>) ENCHANTMENTS);
    }
}
