// Stand-in for KubeJS's UtilsJS: the running server, set when server scripts load.
package dev.latvian.mods.kubejs.util;

import net.minecraft.server.MinecraftServer;

public class UtilsJS {
    public static MinecraftServer staticServer;
}
