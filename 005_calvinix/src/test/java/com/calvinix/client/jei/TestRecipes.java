/*
 * A JEI plugin that the tests load into the runtime by hand. It registers two categories and three
 * recipes, all of which output a diamond sword. Each recipe's name is drawn as text, so tests find
 * which recipe or tab is showing by searching the frame's drawn strings.
 */
package com.calvinix.client.jei;

import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.library.runtime.JeiRuntime;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** The JEI runtime the tests fill: two categories that make a diamond sword, forging (two recipes, 250 wide) and smithing. */
public final class TestRecipes implements IModPlugin {
    /**
     * One input and one output stack, plus the name the category draws.
     */
    record Recipe(String name, ItemStack input, ItemStack output) {
    }

    /**
     * FORGING and SMITHING both live in the fte_test namespace; their paths become the category
     * titles.
     */
    private static final RecipeType<Recipe> FORGING = RecipeType.create("fte_test", "forging", Recipe.class);
    private static final RecipeType<Recipe> SMITHING = RecipeType.create("fte_test", "smithing", Recipe.class);
    /**
     * Static, so the runtime is loaded once across all tests in the JVM.
     */
    private static boolean loaded;

    public static void load() {
        // The flag is set even when the load was skipped, so a second call never registers the
        // plugin twice.
        if (!loaded) JeiRuntime.INSTANCE.load(List.of(new TestRecipes()));
        loaded = true;
    }

    @Override
    public ResourceLocation getPluginUid() {
        return new ResourceLocation("fte_test", "jei");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // FORGING is 250 wide and SMITHING 120, so the two tabs differ in layout width.
        registration.addRecipeCategories(new Category(FORGING, 250), new Category(SMITHING, 120));
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        ItemStack sword = new ItemStack(Items.f_42388_);
        // Order matters: "forged from a star" is the first recipe shown, and paging once reaches
        // "forged from gold".
        registration.addRecipes(FORGING, List.of(new Recipe("forged from a star", new ItemStack(Items.f_42686_), sword),
                new Recipe("forged from gold", new ItemStack(Items.f_42417_), sword)));
        // The second tab's only recipe; tests spot that tab by its name "smithed".
        registration.addRecipes(SMITHING, List.of(new Recipe("smithed", new ItemStack(Items.f_42417_), sword)));
    }

    /** Its recipe's input and output in slots, and its name drawn under them. */
    private record Category(RecipeType<Recipe> type, int width) implements IRecipeCategory<Recipe> {
        @Override
        public RecipeType<Recipe> getRecipeType() {
            return type;
        }

        @Override
        public Component getTitle() {
            // Uses the path of the recipe type's id, for example forging.
            return Component.m_237113_(type.getUid().m_135815_());
        }

        @Override
        public IDrawable getIcon() {
            // No icon is supplied for either category.
            return null;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            // A fixed 40 for every category, leaving room for the slots at y 0 and the name at y
            // 20.
            return 40;
        }

        @Override
        public void setRecipe(IRecipeLayoutBuilder builder, Recipe recipe, IFocusGroup focuses) {
            // The input sits at 0,0 and the output at 60,0, which the JEI test hovers to read a
            // slot tooltip.
            builder.addSlot(RecipeIngredientRole.INPUT, 0, 0).addItemStacks(List.of(recipe.input()));
            builder.addSlot(RecipeIngredientRole.OUTPUT, 60, 0).addItemStacks(List.of(recipe.output()));
        }

        @Override
        public void draw(Recipe recipe, IRecipeSlotsView view, GuiGraphics graphics, double mouseX, double mouseY) {
            // Drawn opaque white at 0,20 without shadow; tests only look for the string in the
            // drawn list.
            graphics.m_280056_(Minecraft.m_91087_().f_91062_, recipe.name(), 0, 20, 0xFFFFFFFF, false);
        }
    }
}
