/*
 * Lays out and draws one sickle harvesting entry in a 170 by 68 JEI panel. Two input slots sit on
 * the left, and a grid of output slots with per-output tooltips sits on the right. A text arrow
 * goes between them, with the recipe's tier description along the top. setRecipe places the slots
 * from the record's lists, and draw paints the text over them.
 */
package com.sydaria.client.jei;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.mcreator.thermal_shock.init.ThermalShockModItems;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class ThermalShockSickleRecipeCategory implements IRecipeCategory<ThermalShockSickleRecipe> {
    /**
     * The plugin uses this same TYPE to register recipes and catalysts, and that shared value is
     * what links them to this category.
     */
    public static final RecipeType<ThermalShockSickleRecipe> TYPE = RecipeType.create(
        "sydaria",
        "thermal_shock_sickle_harvesting",
        ThermalShockSickleRecipe.class
    );

    /**
     * These dimensions bound the slot coordinates used in setRecipe and the text width used in
     * draw.
     */
    private static final int WIDTH = 170;
    private static final int HEIGHT = 68;

    private final IDrawable icon;

    public ThermalShockSickleRecipeCategory(IGuiHelper gui_helper) {
        // The icon is a drawable of one ruby sickle stack, built once when the category is
        // constructed.
        this.icon = gui_helper.createDrawableItemStack(new ItemStack(ThermalShockModItems.RUBY_SICKLE.get()));
    }

    @Override
    public RecipeType<ThermalShockSickleRecipe> getRecipeType() {
        return TYPE;
    }

    @Override
    public Component getTitle() {
        return Component.m_237115_("jei.sydaria.thermal_shock.sickle.category");
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public int getWidth() {
        return WIDTH;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }

    @Override
    public void setRecipe(
        IRecipeLayoutBuilder builder,
        ThermalShockSickleRecipe recipe,
        IFocusGroup focuses
    ) {
        // A list with several sickles or plants goes into a single slot, so JEI cycles through the
        // stacks in that slot.
        builder.addSlot(RecipeIngredientRole.INPUT, 4, 27)
            .setStandardSlotBackground()
            .addItemStacks(recipe.sickles());

        builder.addSlot(RecipeIngredientRole.INPUT, 28, 27)
            .setStandardSlotBackground()
            .addItemStacks(recipe.plants());

        for (int index = 0; index < recipe.outputs().size(); index++) {
            ThermalShockSickleRecipe.HarvestOutput output = recipe.outputs().get(index);
            // Outputs fill rows of five, spaced 18 pixels across and 22 down. For example, index 7
            // is column 2 of row 1, placed at x 114 and y 40. The rightmost column starts at x 150
            // and ends at 168, just inside WIDTH. With HEIGHT 68, there is room for two full rows,
            // which is ten outputs.
            int column = index % 5;
            int row = index / 5;

            // The lambda captures this iteration's output, so each slot adds its own tooltip line
            // whichever of its stacks is showing.
            builder.addSlot(RecipeIngredientRole.OUTPUT, 78 + column * 18, 18 + row * 22)
                .setStandardSlotBackground()
                .addItemStacks(output.stacks())
                .addTooltipCallback((slot_view, tooltip) -> tooltip.add(output.tooltip()));
        }

        // Every output stack from all outputs is flattened into one invisible output list, so JEI
        // lookups for any of those items also find this recipe.
        builder.addInvisibleIngredients(RecipeIngredientRole.OUTPUT)
            .addItemStacks(recipe.outputs().stream()
                .flatMap(output -> output.stacks().stream())
                .toList());
    }

    @Override
    public void draw(
        ThermalShockSickleRecipe recipe,
        IRecipeSlotsView recipe_slots_view,
        GuiGraphics gui_graphics,
        double mouse_x,
        double mouse_y
    ) {
        // The arrow sits at x 53, y 31, between the plant slot (which ends at x 46) and the first
        // output column (at x 78), without a shadow.
        gui_graphics.m_280056_(
            Minecraft.m_91087_().f_91062_,
            "->",
            53,
            31,
            0x404040,
            false
        );
        // The tier text goes through the font's m_92834_ with 162 before drawing. That number is
        // WIDTH 170 less the 4-pixel x offset on each side.
        gui_graphics.m_280056_(
            Minecraft.m_91087_().f_91062_,
            Minecraft.m_91087_().f_91062_.m_92834_(
                recipe.tier_description().getString(),
                162
            ),
            4,
            4,
            0x404040,
            false
        );
    }
}
