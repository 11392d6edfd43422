// Stand-in for Minecraft's CommandBuildContext: handed to command registration, unused by the parts.
package net.minecraft.commands;

public class CommandBuildContext {
}
