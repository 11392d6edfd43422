/*
 * Tests Biomancy's bio forge screen with NERB loaded, against a recipe set rebuilt before each
 * test. Setup clears the collection from the level's recipe manager and adds three recipes. It
 * unlocks two of them in the local player's recipe book and puts two of Items.f_42686_ in
 * inventory slot 0. The screen is created but not initialised. shown() renders it once and returns
 * what was drawn, so the first render is what has to get the recipe book ready. The tests then
 * narrow the list by tab click, craftable filter and typed search. A last test takes the local
 * player away.
 */
package com.sydaria;

import static org.junit.jupiter.api.Assertions.*;

import com.github.elenterius.biomancy.client.gui.BioForgeScreen;
import com.github.elenterius.biomancy.crafting.recipe.BioForgeTab;
import com.github.elenterius.biomancy.crafting.recipe.BioForgingRecipe;
import com.github.elenterius.biomancy.init.ModRecipeBookTypes;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Biomancy's bio forge screen with NERB loaded: its recipe book made ready, and the recipes it shows. */
class BioForgeTest extends JoinedGame {
    private BioForgeScreen screen;

    /**
     * Each recipe's only ingredient is `stars` of Items.f_42686_. With two in the inventory, the
     * sword (2) is craftable and the ingot (5) is not.
     */
    private static BioForgingRecipe recipe(String id, BioForgeTab tab, int stars, Item result) {
        return new BioForgingRecipe(new ResourceLocation("test", id), tab, List.of(new ItemStack(Items.f_42686_, stars)), new ItemStack(result));
    }

    @BeforeEach
    void forge() {
        // Clears the recipe collection first, so only the three recipes added below can be listed.
        Minecraft.m_91087_().f_91073_.m_7465_().m_44051_().clear();
        BioForgingRecipe sword = recipe("sword", BioForgeTab.WEAPONS, 2, Items.f_42388_), ingot = recipe("ingot", BioForgeTab.WEAPONS, 5, Items.f_42417_);
        Minecraft.m_91087_().f_91073_.m_7465_().add(sword);
        Minecraft.m_91087_().f_91073_.m_7465_().add(ingot);
        Minecraft.m_91087_().f_91073_.m_7465_().add(recipe("star", BioForgeTab.MISC, 1, Items.f_42686_));
        // A survival player who has unlocked the weapons, not the star.
        Minecraft.m_91087_().f_91074_.m_108631_().m_12700_(sword);
        Minecraft.m_91087_().f_91074_.m_108631_().m_12700_(ingot);
        // Two matches the sword's cost exactly and falls short of the ingot's 5, which is what the
        // craftable filter test checks.
        player.m_150109_().m_6836_(0, new ItemStack(Items.f_42686_, 2));
        // No init call is made; rendering in shown() is the first thing the screen sees.
        screen = new BioForgeScreen();
    }

    private List<String> shown() {
        GuiGraphics graphics = new GuiGraphics();
        // Renders with the mouse at (0, 0) and a partial tick of 0.
        screen.m_88315_(graphics, 0, 0, 0);
        return graphics.drawn;
    }

    @Test
    void aScreenWithoutItsRecipeBookIsMadeReadyAndShowsTheUnlockedRecipesOfTheSearchTab() {
        assertEquals(List.of("item.minecraft.diamond_sword", "item.minecraft.gold_ingot"), shown());
    }

    @Test
    void theActiveTabTheSearchAndTheCraftableFilterNarrowTheRecipes() {
        shown();
        // The click at (10, 20) must be handled. Afterwards the list still holds both weapons and
        // not the MISC star.
        assertTrue(screen.m_6375_(10, 20, 0));
        assertEquals(List.of("item.minecraft.diamond_sword", "item.minecraft.gold_ingot"), shown());
        Minecraft.m_91087_().f_91074_.m_108631_().setFiltering(ModRecipeBookTypes.BIO_FORGE, true);
        // The filter is changed on the book itself, so the screen is told to re-read it. The ingot
        // drops out because 2 of its 5 are held.
        screen.onRecipeBookUpdated();
        assertEquals(List.of("item.minecraft.diamond_sword"), shown());
        // Filtering is switched off first, so only the typed search narrows the next list.
        Minecraft.m_91087_().f_91074_.m_108631_().setFiltering(ModRecipeBookTypes.BIO_FORGE, false);
        "ingot".chars().forEach(c -> screen.m_5534_((char) c, 0));
        assertEquals(List.of("item.minecraft.gold_ingot"), shown());
    }

    @Test
    void aScreenThatCannotBeMadeReadyTakesNoInput() {
        // With no local player the screen can't be made ready, so the typed key must be refused.
        // The finally block puts the player back from the level by entity id so later tests still
        // have one.
        Minecraft.m_91087_().f_91074_ = null;
        try {
            assertFalse(screen.m_5534_('a', 0));
        } finally {
            Minecraft.m_91087_().f_91074_ = (net.minecraft.client.player.LocalPlayer) Minecraft.m_91087_().f_91073_.m_6815_(player.m_19879_());
        }
    }
}
