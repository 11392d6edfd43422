// Stand-in for Minecraft's InteractionResult: what a use of an item or block came to.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL
}
