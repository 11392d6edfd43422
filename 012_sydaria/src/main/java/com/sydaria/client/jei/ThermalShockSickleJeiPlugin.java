/*
 * Plugs sickle harvesting into JEI. It registers the harvesting category, files the recipes from
 * ThermalShockSickleRecipes.ALL under that category's TYPE, and attaches an information page to
 * each Thermal Shock seed item. It also lists the five sickle items as catalysts for the category.
 * The category, the recipes and the catalysts are all tied together only through the shared
 * ThermalShockSickleRecipeCategory.TYPE constant, so changing that constant moves all three
 * together.
 */
package com.sydaria.client.jei;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.mcreator.thermal_shock.init.ThermalShockModBlocks;
import net.mcreator.thermal_shock.init.ThermalShockModItems;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

@JeiPlugin
public final class ThermalShockSickleJeiPlugin implements IModPlugin {
    /**
     * This id identifies the plugin to JEI and must not collide with the id of any other JEI
     * plugin.
     */
    private static final ResourceLocation PLUGIN_ID = new ResourceLocation("sydaria", "thermal_shock_sickle_information");

    @Override
    public ResourceLocation getPluginUid() {
        return PLUGIN_ID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // The category is built with JEI's gui helper, which it needs to create its ruby sickle
        // icon drawable.
        registration.addRecipeCategories(
            new ThermalShockSickleRecipeCategory(registration.getJeiHelpers().getGuiHelper())
        );
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Recipes go under the category's own TYPE, so that category's setRecipe and draw lay out
        // and paint each one.
        registration.addRecipes(ThermalShockSickleRecipeCategory.TYPE, ThermalShockSickleRecipes.ALL);

        // Each of the eight standard seeds gets the same four-line page. The seed_source line
        // receives the parent block's translatable name as its argument. The standard and claw
        // lines take no arguments. The stratosilver line receives a literal string. Only the block
        // key and that string differ from seed to seed, so a new standard seed is added by copying
        // one block and changing those two values.
        registration.addIngredientInfo(
            List.of(new ItemStack(ThermalShockModBlocks.SKORIO_SEED.get())),
            VanillaTypes.ITEM_STACK,
            Component.m_237110_(
                "jei.sydaria.thermal_shock.sickle.seed_source",
                Component.m_237115_("block.thermal_shock.skorio")
            ),
            Component.m_237115_("jei.sydaria.thermal_shock.sickle.standard"),
            Component.m_237115_("jei.sydaria.thermal_shock.sickle.claw"),
            Component.m_237110_("jei.sydaria.thermal_shock.sickle.stratosilver", "1-3")
        );
        // Same layout as the skorio page; the barbubble block name and the string "1-3" fill the
        // two arguments.
        registration.addIngredientInfo(
            List.of(new ItemStack(ThermalShockModBlocks.BARBUBBLE_SEED.get())),
            VanillaTypes.ITEM_STACK,
            Component.m_237110_(
                "jei.sydaria.thermal_shock.sickle.seed_source",
                Component.m_237115_("block.thermal_shock.barbubble")
            ),
            Component.m_237115_("jei.sydaria.thermal_shock.sickle.standard"),
            Component.m_237115_("jei.sydaria.thermal_shock.sickle.claw"),
            Component.m_237110_("jei.sydaria.thermal_shock.sickle.stratosilver", "1-3")
        );
        // The seed_source argument here is the vermillion_sparkler_stem block, whose key does not
        // follow the seed's own name.
        registration.addIngredientInfo(
            List.of(new ItemStack(ThermalShockModBlocks.SPARKLER_SEED.get())),
            VanillaTypes.ITEM_STACK,
            Component.m_237110_(
                "jei.sydaria.thermal_shock.sickle.seed_source",
                Component.m_237115_("block.thermal_shock.vermillion_sparkler_stem")
            ),
            Component.m_237115_("jei.sydaria.thermal_shock.sickle.standard"),
            Component.m_237115_("jei.sydaria.thermal_shock.sickle.claw"),
            Component.m_237110_("jei.sydaria.thermal_shock.sickle.stratosilver", "1-3")
        );
        // From this seed on, the stratosilver string differs per seed; it is passed through
        // unchanged as text.
        registration.addIngredientInfo(
            List.of(new ItemStack(ThermalShockModBlocks.GEL_BULB_SEED.get())),
            VanillaTypes.ITEM_STACK,
            Component.m_237110_(
                "jei.sydaria.thermal_shock.sickle.seed_source",
                Component.m_237115_("block.thermal_shock.gel_bulb")
            ),
            Component.m_237115_("jei.sydaria.thermal_shock.sickle.standard"),
            Component.m_237115_("jei.sydaria.thermal_shock.sickle.claw"),
            Component.m_237110_("jei.sydaria.thermal_shock.sickle.stratosilver", "2-5")
        );
        // Same four lines; only the dewleaf block key and "2-4" change.
        registration.addIngredientInfo(
            List.of(new ItemStack(ThermalShockModBlocks.DEWLEAF_SEED.get())),
            VanillaTypes.ITEM_STACK,
            Component.m_237110_(
                "jei.sydaria.thermal_shock.sickle.seed_source",
                Component.m_237115_("block.thermal_shock.dewleaf")
            ),
            Component.m_237115_("jei.sydaria.thermal_shock.sickle.standard"),
            Component.m_237115_("jei.sydaria.thermal_shock.sickle.claw"),
            Component.m_237110_("jei.sydaria.thermal_shock.sickle.stratosilver", "2-4")
        );
        // Same four lines; only the neoflorm block key and "2-6" change.
        registration.addIngredientInfo(
            List.of(new ItemStack(ThermalShockModBlocks.NEOFLORM_SEED.get())),
            VanillaTypes.ITEM_STACK,
            Component.m_237110_(
                "jei.sydaria.thermal_shock.sickle.seed_source",
                Component.m_237115_("block.thermal_shock.neoflorm")
            ),
            Component.m_237115_("jei.sydaria.thermal_shock.sickle.standard"),
            Component.m_237115_("jei.sydaria.thermal_shock.sickle.claw"),
            Component.m_237110_("jei.sydaria.thermal_shock.sickle.stratosilver", "2-6")
        );
        // A single value such as "3" goes through the same argument slot that the ranges use, so
        // the translation must read sensibly for both forms.
        registration.addIngredientInfo(
            List.of(new ItemStack(ThermalShockModBlocks.FROST_LOTUS_SEED.get())),
            VanillaTypes.ITEM_STACK,
            Component.m_237110_(
                "jei.sydaria.thermal_shock.sickle.seed_source",
                Component.m_237115_("block.thermal_shock.frost_lotus")
            ),
            Component.m_237115_("jei.sydaria.thermal_shock.sickle.standard"),
            Component.m_237115_("jei.sydaria.thermal_shock.sickle.claw"),
            Component.m_237110_("jei.sydaria.thermal_shock.sickle.stratosilver", "3")
        );
        // Same four lines; only the hearthfly_branch block key and "2" change.
        registration.addIngredientInfo(
            List.of(new ItemStack(ThermalShockModBlocks.HEARTHFLY_BRANCH_SEED.get())),
            VanillaTypes.ITEM_STACK,
            Component.m_237110_(
                "jei.sydaria.thermal_shock.sickle.seed_source",
                Component.m_237115_("block.thermal_shock.hearthfly_branch")
            ),
            Component.m_237115_("jei.sydaria.thermal_shock.sickle.standard"),
            Component.m_237115_("jei.sydaria.thermal_shock.sickle.claw"),
            Component.m_237110_("jei.sydaria.thermal_shock.sickle.stratosilver", "2")
        );
        // The ancient seeds use plain keys with no arguments and none of the seed_source, standard
        // or stratosilver lines. Of the two, only the skorio variant adds a harvest line.
        registration.addIngredientInfo(
            List.of(new ItemStack(ThermalShockModBlocks.ANCIENT_SKORIO_SEED.get())),
            VanillaTypes.ITEM_STACK,
            Component.m_237115_("jei.sydaria.thermal_shock.sickle.ancient_skorio"),
            Component.m_237115_("jei.sydaria.thermal_shock.sickle.ancient_claw"),
            Component.m_237115_("jei.sydaria.thermal_shock.sickle.ancient_skorio_harvest")
        );
        // This page shares the ancient_claw line with the page above but has just two lines.
        registration.addIngredientInfo(
            List.of(new ItemStack(ThermalShockModBlocks.ANCIENT_BARBUBBLE_SEED.get())),
            VanillaTypes.ITEM_STACK,
            Component.m_237115_("jei.sydaria.thermal_shock.sickle.ancient_barbubble"),
            Component.m_237115_("jei.sydaria.thermal_shock.sickle.ancient_claw")
        );
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // Listing these items as catalysts makes JEI show them beside the category, and a lookup
        // on any of them opens it. A sickle left out here is not linked to the category.
        registration.addRecipeCatalysts(
            ThermalShockSickleRecipeCategory.TYPE,
            ThermalShockModItems.RUBY_SICKLE.get(),
            ThermalShockModItems.BLOODSTONE_SICKLE.get(),
            ThermalShockModItems.CARBORUNDUM_SICKLE.get(),
            ThermalShockModItems.CLAW_SICKLE.get(),
            ThermalShockModItems.STRATOSILVER_SICKLE.get()
        );
    }
}
