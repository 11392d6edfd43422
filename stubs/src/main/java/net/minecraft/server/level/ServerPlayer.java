// Stand-in for Minecraft's ServerPlayer: a player on the server; keeps the system messages its chat would show.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /** Stand-in: the messages sent to this player, in order, as its chat would list them. */
    public final List<Component> messages = new ArrayList<>();
    private final MinecraftServer server;

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(level);
        this.server = server;
    }

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
    }

    /** getServer */
    public MinecraftServer m_20194_() {
        return server;
    }

    /** sendSystemMessage */
    @Override
    public void m_213846_(Component message) {
        messages.add(message);
    }
}
