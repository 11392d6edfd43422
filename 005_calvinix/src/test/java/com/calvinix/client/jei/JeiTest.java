/*
 * Checks JEI recipe blocks inside quest descriptions. It covers inserting one from the toolbar,
 * paging and tab clicks, slot tooltips, and saving display settings or a new item back to the
 * description line as fte_jei settings. The last test calls JeiHelper directly and counts the foci
 * that the JEI runtime records.
 */
package com.calvinix.client.jei;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import java.util.List;

import com.calvinix.BookTest;
import com.calvinix.client.jei.helper.JeiHelper;
import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.quest.Quest;
import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.library.runtime.JeiRuntime;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** JEI recipe blocks in descriptions, and the JEI helper. */
class JeiTest extends BookTest {
    /**
     * Passed to find as a title prefix, and matching the item picker entry for the sword.
     */
    private static final String SWORD = "item.minecraft.diamond_sword";

    /**
     * Loads the test JEI categories once per JVM; later calls do nothing.
     */
    @BeforeEach
    void recipes() {
        TestRecipes.load();
    }

    /**
     * The block is inserted as the line after "Make it:", so it is read at index 1. The selected
     * tab texture and the first forging recipe must both be in the frame.
     */
    @Test
    void theToolbarInsertsABlockThatDrawsItsItemsRecipes() {
        Quest smithing = quest("Smithing", 0, 0, List.of("Make it:"));
        ClientQuestFile.INSTANCE.editingMode = true;
        addElement("Make it:");
        click(find("JEI recipes"));
        click(find(SWORD));
        click(find("gui.accept"));
        assertTrue(server(smithing).getRawDescription().get(1).startsWith("{fte_jei:minecraft:diamond_sword fte_jei_stack:"));
        GuiGraphics frame = moveTo(block().getX() + 1, block().getY() + 1);
        assertTrue(frame.blits.stream().anyMatch(blit -> blit.startsWith("jei:textures/jei/atlas/gui/tab_selected.png")));
        assertTrue(frame.drawn.contains("forged from a star"));
        // Asserts the view panel's width once the block is shown in it.
        assertEquals(286, book.viewQuestPanel.width);
    }

    /**
     * A click at 269,38 pages to the second forging recipe, whose input slot at 20,60 shows the
     * gold ingot tooltip. A click at 50,15 then switches tabs to smithing, and the block is
     * checked to be 150 wide.
     */
    @Test
    void clicksTurnTheRecipesAndTabsAndTheHoveredSlotShowsItsTooltipOverThePanel() {
        quest("Smithing", 0, 0, List.of("{fte_jei:minecraft:diamond_sword}"));
        view(0, 0);
        clickAt(block(), 269, 38);
        GuiGraphics frame = moveTo(block().getX() + 20, block().getY() + 60);
        assertTrue(frame.drawn.contains("forged from gold"));
        assertEquals(List.of("item.minecraft.gold_ingot"), frame.tooltip.stream().map(Component::getString).toList());
        clickAt(block(), 50, 15);
        assertTrue(moveTo(0, 0).drawn.contains("smithed"));
        assertEquals(150, block().width);
    }

    /**
     * In editing mode a click near the block's corner opens its menu, and the compact toggle is
     * saved as a trailing fte_jei_compact:true.
     */
    @Test
    void theBlocksEditorSavesItsDisplaySettingsToItsLine() {
        Quest smithing = quest("Smithing", 0, 0, List.of("{fte_jei:minecraft:diamond_sword}"));
        ClientQuestFile.INSTANCE.editingMode = true;
        view(0, 0);
        clickAt(block(), 5, 3);
        click(find("Display settings"));
        click(find("Compact: false"));
        click(find("gui.accept"));
        String line = server(smithing).getRawDescription().get(0);
        assertTrue(line.startsWith("{fte_jei:minecraft:diamond_sword fte_jei_stack:"));
        assertTrue(line.endsWith(" fte_jei_compact:true}"));
    }

    /**
     * Picking another item resets fte_jei_type and fte_jei_page, because they belonged to the old
     * item's recipes, but keeps the mode.
     */
    @Test
    void anotherRecipeItemDropsTheRecipeTypeAndPage() {
        Quest smithing = quest("Smithing", 0, 0, List.of("{fte_jei:minecraft:diamond_sword fte_jei_type:fte_test:smithing fte_jei_page:1 fte_jei_mode:uses}"));
        ClientQuestFile.INSTANCE.editingMode = true;
        view(0, 0);
        clickAt(block(), 5, 3);
        click(find("Recipe item"));
        click(find("item.minecraft.gold_ingot"));
        String line = server(smithing).getRawDescription().get(0);
        assertTrue(line.startsWith("{fte_jei:minecraft:gold_ingot fte_jei_stack:"));
        assertTrue(line.endsWith(" fte_jei_mode:uses}"));
    }

    /**
     * The empty stack adds no focus, which is why exactly two are counted. The recipes call
     * records an OUTPUT focus, the uses call an INPUT focus, and the uses focus holds the very
     * stack that was passed in.
     */
    @Test
    void theHelperAsksJeiForTheRecipesOrUsesOfAStack() {
        List<IFocus<?>> shown = JeiRuntime.INSTANCE.shownFoci;
        int before = shown.size();
        ItemStack sword = new ItemStack(Items.f_42388_);
        JeiHelper.showRecipes(sword);
        JeiHelper.showUses(sword);
        JeiHelper.showRecipes(ItemStack.f_41583_);
        assertEquals(before + 2, shown.size());
        assertEquals(RecipeIngredientRole.OUTPUT, shown.get(before).getRole());
        assertEquals(RecipeIngredientRole.INPUT, shown.get(before + 1).getRole());
        assertSame(sword, shown.get(before + 1).getTypedValue().getIngredient());
    }
}
