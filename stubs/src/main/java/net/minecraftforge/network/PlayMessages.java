// Stand-in for Forge's PlayMessages: the spawn message that makes a client's copy of an entity.
package net.minecraftforge.network;

import net.minecraft.world.entity.Entity;

public class PlayMessages {
    public static class SpawnEntity {
        private final int entityId;

        public SpawnEntity(Entity entity) {
            this.entityId = entity.m_19879_();
        }

        public int getEntityId() {
            return entityId;
        }
    }
}
