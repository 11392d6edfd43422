// Stand-in for Minecraft's Commands: the builder shortcut the parts call.
package net.minecraft.commands;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public class Commands {
    /** literal */
    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    /** Which servers a command is for. */
    public enum CommandSelection {
        ALL, DEDICATED, INTEGRATED
    }
}
