// Stand-in for Minecraft's MinecraftServer: one level, the player list and the tick count.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel();
    private final PlayerList playerList = new PlayerList();
    private int tickCount;

    /** Stand-in: one server tick (the level's clock and entities), between the START and END tick events the loader posts. */
    public void tick() {
        tickCount++;
        overworld.tickTime();
        overworld.tickEntities();
    }

    private final ServerAdvancementManager advancements = new ServerAdvancementManager();

    /** getAdvancements */
    public ServerAdvancementManager m_129889_() {
        return advancements;
    }

    /** overworld */
    public ServerLevel m_129783_() {
        return overworld;
    }

    /** getPlayerList */
    public PlayerList m_6846_() {
        return playerList;
    }

    /** getTickCount */
    public int m_129921_() {
        return tickCount;
    }
}
