// Stand-in for Minecraft's Abilities: what the player's game mode allows.
package net.minecraft.world.entity.player;

public class Abilities {
    /** instabuild: creative mode, building without using up items. */
    public boolean f_35937_;
}
