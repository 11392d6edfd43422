/*
 * Tests what JEI and Jade show, as the mod's plugins fill them inside a joined game. The JEI tests
 * look up recipes, catalysts and information pages for Thermal Shock plants, seeds and sickles
 * through JeiRuntime. One test feeds three elements to an async index build and watches the
 * ingredient list overlay draw progress until the build ends. The Jade tests point the client's
 * hit result at an entity and read the tooltip lines: armor shred from a target, and its value
 * against the viewer. They also check that no line appears for an entity without shred, and how an
 * effect's level is named.
 */
package com.sydaria;

import static org.junit.jupiter.api.Assertions.*;

import com.sydaria.client.jei.JeiOptimizeProgressTracker;
import com.sydaria.client.jei.ThermalShockSickleRecipeCategory;
import com.tonywww.jeioptimize.index.AsyncIngredientFilterBuilder;

import java.util.List;

import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.common.util.ImmutableRect2i;
import mezz.jei.gui.ingredients.IListElement;
import mezz.jei.gui.ingredients.IListElementInfo;
import mezz.jei.gui.ingredients.ListElementInfo;
import mezz.jei.gui.overlay.IngredientListOverlay;
import mezz.jei.gui.search.ElementPrefixParser;
import mezz.jei.library.runtime.JeiRuntime;
import mezz.jei.library.runtime.RecipeLayout;
import net.mcreator.thermal_shock.init.ThermalShockModBlocks;
import net.mcreator.thermal_shock.init.ThermalShockModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.EntityHitResult;
import org.junit.jupiter.api.Test;
import snownee.jade.addon.vanilla.StatusEffectsProvider;
import snownee.jade.impl.WailaClientRegistration;

/** What JEI and Jade show the player, as their plugins fill them. */
class JeiJadeTest extends JoinedGame {
    private static List<String> lines(List<Component> components) {
        return components.stream().map(Component::getString).toList();
    }

    @Test
    void lookingUpAThermalShockPlantShowsItsSickleHarvestsWithTheirTooltips() {
        // Looking up the plant as an input gives one layout per sickle harvest recipe, 3 in all.
        List<RecipeLayout<?>> recipes = JeiRuntime.INSTANCE.lookup(new ItemStack(ThermalShockModBlocks.SKORIO.get()), RecipeIngredientRole.INPUT);
        assertEquals(3, recipes.size());
        RecipeLayout<?> standard = recipes.get(0);
        // The first slot holds 3 stacks.
        assertEquals(3, standard.getSlotViews().get(0).getItemStacks().size());
        RecipeLayout.Slot petals = standard.getSlotViews().get(2);
        // The petals slot sits at x 78 and has a background drawn behind it.
        assertEquals(78, petals.x);
        assertTrue(petals.hasBackground());
        assertEquals("Always 2", petals.tooltip().get(1).getString());
        GuiGraphics graphics = new GuiGraphics();
        standard.draw(graphics);
        // Drawing the layout writes the arrow text, then the sickle group's caption.
        assertEquals(List.of("->", "Standard sickles"), graphics.drawn);
        assertEquals("Sickle Harvesting", standard.category().getTitle().getString());
        assertSame(ThermalShockSickleRecipeCategory.TYPE, standard.category().getRecipeType());
    }

    @Test
    void aSickleLeadsToTheWholeCategory() {
        // A sickle as input leads to 29 recipes, the whole category, and the category lists 5
        // catalysts.
        assertEquals(29, JeiRuntime.INSTANCE.lookup(new ItemStack(ThermalShockModItems.CLAW_SICKLE.get()), RecipeIngredientRole.INPUT).size());
        assertEquals(5, JeiRuntime.INSTANCE.catalysts(ThermalShockSickleRecipeCategory.TYPE).size());
    }

    @Test
    void aSeedHasAnInformationPageWithItsStratosilverYield() {
        List<List<Component>> pages = JeiRuntime.INSTANCE.information(new ItemStack(ThermalShockModBlocks.GEL_BULB_SEED.get()));
        assertEquals(1, pages.size());
        assertEquals("Stratosilver sickle: 2-5, and a chance of an ancient seed.", pages.get(0).get(3).getString());
        // The ancient seed's page has 3 lines.
        assertEquals(3, JeiRuntime.INSTANCE.information(new ItemStack(ThermalShockModBlocks.ANCIENT_SKORIO_SEED.get())).get(0).size());
    }

    @Test
    void theIngredientListShowsTheIndexRebuildUntilItIsBuilt() throws Exception {
        IngredientListOverlay overlay = new IngredientListOverlay();
        // The overlay is given its area, at 300, 10 and 120 by 200, before it is drawn.
        overlay.updateScreen(new ImmutableRect2i(300, 10, 120, 200));
        GuiGraphics during = new GuiGraphics();
        // Announces 3 elements to scan. With none scanned yet, the overlay draws the rebuild
        // notice and "Scanning 0 / 3".
        JeiOptimizeProgressTracker.start_rebuild(3);
        overlay.drawScreen(Minecraft.m_91087_(), during, 0, 0, 0);
        assertEquals(List.of("Rebuilding the JEI index...", "Scanning 0 / 3"), during.drawn);

        List<IListElementInfo<?>> elements = List.of(info("Apple"), info("Pear"), info("Plum"));
        // The empty anonymous JEI implementations are passed in. get() waits for the build, so the
        // scanned count is final before it is checked.
        AsyncIngredientFilterBuilder.buildAsync(elements, new mezz.jei.api.runtime.IIngredientManager() { },
                new ElementPrefixParser(new mezz.jei.api.runtime.IIngredientManager() { }, new mezz.jei.common.config.IIngredientFilterConfig() { },
                        new mezz.jei.api.helpers.IColorHelper() { }), new mezz.jei.api.runtime.IIngredientVisibility() { }).get();
        assertEquals(3, JeiOptimizeProgressTracker.get_scanned_count());
        GuiGraphics after = new GuiGraphics();
        // Once all 3 announced elements are scanned, the overlay draws nothing.
        overlay.drawScreen(Minecraft.m_91087_(), after, 0, 0, 0);
        assertTrue(after.drawn.isEmpty());
    }

    private static IListElementInfo<?> info(String name) {
        // Each element has an empty anonymous element, the mod name "Minecraft" and a one-name
        // list.
        return new ListElementInfo<>(new IListElement<String>() { }, "Minecraft", List.of(name));
    }

    @Test
    void jadeShowsAMobsArmourShredAgainstTheViewersToughness() {
        Target mob = spawn(TARGET.m_20615_(level), 0, 0, 3);
        // A shred of 0.9 is shown as 90.00%.
        mob.shreds(0.9);
        // Pointing the client's hit result at the mob makes Jade's tooltip describe it.
        Minecraft.m_91087_().f_91077_ = new EntityHitResult(mob);
        assertEquals(List.of("Armor shred: 90.00%", "Armor shred against you: 90.00%", "Its attacks ignore most of your armor!"),
                lines(WailaClientRegistration.INSTANCE.tooltip()));
        // Setting the local player's f_22285_ to 10 lowers the shred against the viewer from
        // 90.00% to 70.00%, and the warning line goes.
        Minecraft.m_91087_().f_91074_.m_21051_(Attributes.f_22285_).m_22100_(10);
        assertEquals(List.of("Armor shred: 90.00%", "Armor shred against you: 70.00%"), lines(WailaClientRegistration.INSTANCE.tooltip()));
    }

    @Test
    void jadeShowsNoShredForAMobWithoutTheAttributeOrForAPlayer() {
        // A freshly spawned target has no shred, and a player gets no shred lines either.
        Minecraft.m_91087_().f_91077_ = new EntityHitResult(spawn(TARGET.m_20615_(level), 0, 0, 3));
        assertTrue(WailaClientRegistration.INSTANCE.tooltip().isEmpty());
        Minecraft.m_91087_().f_91077_ = new EntityHitResult(player);
        assertTrue(WailaClientRegistration.INSTANCE.tooltip().isEmpty());
    }

    @Test
    void jadeNamesEveryLevelOfAStatusEffect() {
        MobEffect speed = new MobEffect(MobEffectCategory.BENEFICIAL, 0) { };
        // Amplifier 14 is named as level 15, through the key ending enchantment.level.15.
        assertTrue(StatusEffectsProvider.getEffectName(new MobEffectInstance(speed, 100, 14)).getString().endsWith("enchantment.level.15"));
    }
}
