// Stand-in for Architectury's NetworkManager: only the context a received message is handled with.
package dev.architectury.networking;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;

public final class NetworkManager {
    private NetworkManager() {
    }

    public interface PacketContext {
        /** The side that received the message. */
        Dist getEnv();

        /** The sending player on the server; the client's own player on the client. */
        Player getPlayer();
    }
}
