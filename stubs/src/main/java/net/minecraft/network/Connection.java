// Stand-in for Minecraft's Connection: one network connection (the stand-in sends nothing over it).
package net.minecraft.network;

public class Connection {
}
