// Stand-in for Minecraft's CommandSourceStack: who runs a command, with what permission, as which entity.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

import java.util.function.Supplier;

public class CommandSourceStack {
    private final CommandSource source;
    private final int permissionLevel;
    private final Entity entity;

    public CommandSourceStack(CommandSource source, int permissionLevel, String textName, Entity entity, MinecraftServer server) {
        this.source = source;
        this.permissionLevel = permissionLevel;
        this.entity = entity;
    }

    /** hasPermission */
    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /** getEntity: null for the console. */
    public Entity m_81373_() {
        return entity;
    }

    /** sendSuccess: to the source; the broadcast to other operators is not modelled. */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        source.m_213846_(message.get());
    }

    /** sendFailure */
    public void m_81352_(Component message) {
        source.m_213846_(message);
    }
}
