// Stand-in for Minecraft's EntityType (with Forge's builder extensions): how to make an entity, and its size.
package net.minecraft.world.entity;

import java.util.function.BiFunction;

import net.minecraft.world.level.Level;
import net.minecraftforge.network.PlayMessages;

public class EntityType<T extends Entity> {
    private final EntityFactory<T> factory;
    private final BiFunction<PlayMessages.SpawnEntity, Level, T> customClientFactory;
    private final String name;
    final float width;
    final float height;

    private EntityType(Builder<T> builder, String name) {
        this.factory = builder.factory;
        this.customClientFactory = builder.customClientFactory;
        this.name = name;
        this.width = builder.width;
        this.height = builder.height;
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

        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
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
