// Stand-in for Minecraft's CommandSource: where a command's messages go (the console, a player).
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {
    /** sendSystemMessage */
    void m_213846_(Component message);
}
