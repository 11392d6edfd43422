// Stand-in for Minecraft's ServerLevel: the server's level; at the end of each tick its entities reach the joined
// client's level (a copy made as the spawn message makes it, then the position, motion, rotation, synced values and
// owner), and the copies of removed entities leave (a player is there already: the client's own), as the game's entity tracking does.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.network.PlayMessages;
import standin.Loader;

public class ServerLevel extends Level {
    private final StructureManager structures = new StructureManager();

    /** structureManager: the structures placed in the level. */
    public StructureManager m_215010_() {
        return structures;
    }
    @Override
    public void tickEntities() {
        super.tickEntities();
        sendChanges();
    }

    /** Stand-in for the entity tracker: the joined client's level mirrors this one. */
    public void sendChanges() {
        ClientLevel client = Minecraft.m_91087_().f_91073_;
        if (client == null) return;
        for (Entity entity : allEntities()) {
            Entity copy = client.m_6815_(entity.m_19879_());
            if (copy == null) {
                if (entity.m_6095_() == null || entity instanceof Player) continue;
                copy = entity.m_6095_().customClientSpawn(new PlayMessages.SpawnEntity(entity), client);
                copy.m_20234_(entity.m_19879_());
                client.m_7967_(copy);
            }
            copy.m_20088_().assignValues(entity.m_20088_());
            copy.m_146884_(entity.m_20182_());
            copy.m_20256_(entity.m_20184_());
            copy.m_146922_(entity.m_146908_());
            copy.m_146926_(entity.m_146909_());
            if (entity instanceof Projectile projectile && copy instanceof Projectile projectileCopy) {
                projectileCopy.m_5602_(projectile.m_19749_() == null ? null : client.m_6815_(projectile.m_19749_().m_19879_()));
            }
        }
        for (Entity copy : client.allEntities()) {
            Entity entity = m_6815_(copy.m_19879_());
            if (entity == null || entity.m_213877_()) copy.m_146870_();
        }
    }

    /** sendParticles: sent to each player within 32 blocks (the joined one's client shows them); returns how many players got them. */
    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        List<ServerPlayer> players = m_45976_(ServerPlayer.class, new AABB(x, y, z, x, y, z).m_82400_(32.0D));
        ClientLevel client = Minecraft.m_91087_().f_91073_;
        if (client != null && players.contains(Loader.player)) {
            for (int i = 0; i < count; i++) client.m_7106_(options, x, y, z, 0, 0, 0);
        }
        return players.size();
    }
}
