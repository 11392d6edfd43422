// Stand-in for Minecraft's EntityType (with Forge's builder extensions): how to make an entity, its spawn group and
// size; a few vanilla types, registered, with the item their death drops (their loot table in the game).
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class EntityType<T extends Entity> {
    /** ZOMBIE */
    public static final EntityType<LivingEntity> f_20501_ = vanilla("zombie", MobCategory.MONSTER, 0.6F, 1.95F, Items.f_42583_);
    /** SKELETON */
    public static final EntityType<LivingEntity> f_20524_ = vanilla("skeleton", MobCategory.MONSTER, 0.6F, 1.99F, null);
    /** COW */
    public static final EntityType<LivingEntity> f_20557_ = vanilla("cow", MobCategory.CREATURE, 0.9F, 1.4F, null);
    /** ARMOR_STAND */
    public static final EntityType<LivingEntity> f_20529_ = vanilla("armor_stand", MobCategory.MISC, 0.5F, 1.975F, null);
    /** PLAYER: players join, they are not made from their type. */
    public static final EntityType<Player> f_20532_ = Builder.<Player>m_20704_((type, level) -> null, MobCategory.MISC).m_20712_("player");

    private final EntityFactory<T> factory;
    private final BiFunction<PlayMessages.SpawnEntity, Level, T> customClientFactory;
    private final String name;
    final float width;
    final float height;
    private final MobCategory category;
    /** Stand-in: the item a death of this type drops, or null. */
    public ItemLike drop;

    private EntityType(Builder<T> builder, String name) {
        this.factory = builder.factory;
        this.customClientFactory = builder.customClientFactory;
        this.name = name;
        this.width = builder.width;
        this.height = builder.height;
        this.category = builder.category;
    }

    /** A vanilla type: a plain living entity, registered under its name. */
    private static EntityType<LivingEntity> vanilla(String name, MobCategory category, float width, float height, ItemLike drop) {
        EntityType<LivingEntity> type = Builder.<LivingEntity>m_20704_((t, level) -> new LivingEntity(t, level) {
        }, category).m_20699_(width, height).m_20712_(name);
        ((ForgeRegistry<EntityType<?>>) ForgeRegistries.ENTITY_TYPES).register(new ResourceLocation(name), type);
        type.drop = drop;
        return type;
    }

    /** getCategory */
    public MobCategory m_20674_() {
        return category;
    }

    /** getDescription: "entity.<namespace>.<path>", translated. */
    public Component m_20676_() {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(this);
        return Component.m_237115_(id == null ? "entity.unknown" : "entity." + id.m_135827_() + "." + id.m_135815_().replace('/', '.'));
    }

    /** create */
    public T m_20615_(Level level) {
        return factory.create(this, level);
    }

    /** Forge: the client's copy of a spawned entity, made by the custom client factory when there is one. */
    public T customClientSpawn(PlayMessages.SpawnEntity packet, Level level) {
        return customClientFactory == null ? m_20615_(level) : customClientFactory.apply(packet, level);
    }

    @Override
    public String toString() {
        return name;
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private BiFunction<PlayMessages.SpawnEntity, Level, T> customClientFactory;
        private float width = 0.6F;
        private float height = 1.8F;

        private final MobCategory category;

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        /** of */
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        /** sized */
        public Builder<T> m_20699_(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> setCustomClientFactory(BiFunction<PlayMessages.SpawnEntity, Level, T> customClientFactory) {
            this.customClientFactory = customClientFactory;
            return this;
        }

        /** How far players see it: the stand-in's one client sees the whole level. */
        public Builder<T> setTrackingRange(int range) {
            return this;
        }

        /** The stand-in sends every change to the client at the end of each tick. */
        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
            return this;
        }

        /** The stand-in sends every change to the client at the end of each tick. */
        public Builder<T> setUpdateInterval(int interval) {
            return this;
        }

        /** build */
        public EntityType<T> m_20712_(String name) {
            return new EntityType<>(this, name);
        }
    }
}
