// Stand-in for Minecraft's ServerLevel: the server's level.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        this.server = server;
    }

    /** getServer */
    public MinecraftServer m_7654_() {
        return server;
    }
}
