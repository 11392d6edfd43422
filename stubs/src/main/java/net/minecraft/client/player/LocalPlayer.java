// Stand-in for Minecraft's LocalPlayer: the client's own player.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.stats.RecipeBook;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import standin.Loader;

public class LocalPlayer extends Player {
    private final RecipeBook recipeBook = new RecipeBook();
    public LocalPlayer(ClientLevel level) {
        super(level);
    }

    /** getInventory: the game keeps the client's copy in step with the server's; the stand-in client shares the server player's own. */
    @Override
    public Inventory m_150109_() {
        return Loader.player != null ? Loader.player.m_150109_() : super.m_150109_();
    }

    /** getAbilities: the server player's, as for the inventory. */
    @Override
    public Abilities m_150110_() {
        return Loader.player != null ? Loader.player.m_150110_() : super.m_150110_();
    }

    /** getRecipeBook */
    public RecipeBook m_108631_() {
        return recipeBook;
    }
}
