// Stand-in for Tetra's FocusGui: one part of the ability overlay on the HUD (the stand-in's draws nothing of its own).
package se.mickelus.tetra.effect.gui;

import net.minecraft.world.entity.player.Player;
import se.mickelus.mutil.gui.GuiElement;

public class FocusGui extends GuiElement {
    public FocusGui() {
        super(0, 0, 0, 0);
    }

    /** Follows the player's state each client tick: there is nothing drawn to follow it. */
    public void update(Player player) {
    }
}
