// Stand-in for Minecraft's ServerPlayer: a player on the server, with its connection and advancements; keeps the system messages its chat would show.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ChestMenu;
import standin.Loader;

public class ServerPlayer extends Player {
    /** Stand-in: the messages sent to this player, in order, as its chat would list them. */
    public final List<Component> messages = new ArrayList<>();
    /** server */
    public final MinecraftServer f_8924_;
    private final PlayerAdvancements advancements = new PlayerAdvancements();

    public ServerPlayer(MinecraftServer server, ServerLevel level) {
        super(level);
        this.f_8924_ = server;
    }

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.f_8924_ = server;
    }

    /**
     * openMenu: the joined client shows a chest's menu in its screen (the game sends the client the menu to open); the
     * screen holds the server's menu, as the stand-in's client reads the server's slots.
     */
    @Override
    public OptionalInt m_5893_(MenuProvider provider) {
        OptionalInt id = super.m_5893_(provider);
        if (this == Loader.player && f_36096_ instanceof ChestMenu menu) Minecraft.m_91087_().m_91152_(new ContainerScreen(menu, m_150109_(), provider.m_5446_()));
        return id;
    }

    /** getServer */
    public MinecraftServer m_20194_() {
        return f_8924_;
    }

    /** getAdvancements */
    public PlayerAdvancements m_8960_() {
        return advancements;
    }

    /** sendSystemMessage */
    @Override
    public void m_213846_(Component message) {
        messages.add(message);
    }

    /** connection */
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl(this);

    /** displayClientMessage: shown in the player's chat (or above its hotbar). */
    @Override
    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }
}
