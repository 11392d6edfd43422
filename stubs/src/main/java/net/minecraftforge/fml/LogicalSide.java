// Stand-in for Forge's LogicalSide: the client or the server, whichever the code runs on.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER
}
