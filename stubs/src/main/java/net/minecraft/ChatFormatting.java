// Stand-in for Minecraft's ChatFormatting: the chat colours the parts use.
package net.minecraft;

public enum ChatFormatting {
    AQUA, BLACK, DARK_GRAY, RED, GOLD, YELLOW, GREEN, GRAY, WHITE, LIGHT_PURPLE, DARK_AQUA
}
