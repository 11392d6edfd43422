// Stand-in for Tetra's RevengeGui: the revenge mark of the ability overlay on the HUD (the stand-in's draws nothing of its own).
package se.mickelus.tetra.effect.gui;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.HitResult;
import se.mickelus.mutil.gui.GuiElement;

public class RevengeGui extends GuiElement {
    public RevengeGui() {
        super(0, 0, 0, 0);
    }

    /** Follows the player and what it aims at each client tick: there is nothing drawn to follow them. */
    public void update(Player player, HitResult hitResult) {
    }
}
