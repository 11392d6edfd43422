// Stand-in for JEI's runtime: the plugins' categories, recipes, catalysts and information pages, and what looking an
// ingredient up shows (R: recipes that make it, U: recipes that use it, with catalysts and information pages).
package mezz.jei.library.runtime;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class JeiRuntime implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration, IJeiHelpers, IGuiHelper {
    public static final JeiRuntime INSTANCE = new JeiRuntime();
    private final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    private final List<Map.Entry<List<?>, List<Component>>> information = new ArrayList<>();

    private JeiRuntime() {
    }

    /** As JEI starts: every plugin's categories, then every plugin's recipes, then the catalysts. */
    public void load(List<IModPlugin> plugins) {
        plugins.forEach(p -> p.registerCategories(this));
        plugins.forEach(p -> p.registerRecipes(this));
        plugins.forEach(p -> p.registerRecipeCatalysts(this));
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
        for (IRecipeCategory<?> category : recipeCategories) categories.put(category.getRecipeType(), category);
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public IDrawable createDrawableItemStack(ItemStack ingredient) {
        return new IDrawable() {
            @Override
            public int getWidth() {
                return 16;
            }

            @Override
            public int getHeight() {
                return 16;
            }

            @Override
            public void draw(GuiGraphics guiGraphics, int xOffset, int yOffset) {
                guiGraphics.m_280480_(ingredient, xOffset, yOffset);
            }
        };
    }

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> added) {
        if (!categories.containsKey(recipeType)) throw new IllegalStateException("No recipe category for " + recipeType.getUid());
        recipes.computeIfAbsent(recipeType, t -> new ArrayList<>()).addAll(added);
    }

    @Override
    public <T> void addIngredientInfo(List<T> ingredients, IIngredientType<T> ingredientType, Component... descriptionComponents) {
        information.add(Map.entry(List.copyOf(ingredients), List.of(descriptionComponents)));
    }

    @Override
    public void addRecipeCatalysts(RecipeType<?> recipeType, ItemLike... ingredients) {
        for (ItemLike ingredient : ingredients) catalysts.computeIfAbsent(recipeType, t -> new ArrayList<>()).add(new ItemStack(ingredient));
    }

    public IRecipeCategory<?> category(RecipeType<?> type) {
        return categories.get(type);
    }

    /** The category's catalysts, shown beside its recipes. */
    public List<ItemStack> catalysts(RecipeType<?> type) {
        return catalysts.getOrDefault(type, List.of());
    }

    /**
     * Looking an ingredient up: the recipes with it in a slot of the role, laid out; for the inputs' look-up (U), also
     * every recipe of a category it is a catalyst of.
     */
    @SuppressWarnings("unchecked")
    public List<RecipeLayout<?>> lookup(ItemStack stack, RecipeIngredientRole role) {
        List<RecipeLayout<?>> out = new ArrayList<>();
        recipes.forEach((type, list) -> {
            boolean catalyst = role == RecipeIngredientRole.INPUT && catalysts(type).stream().anyMatch(c -> c.m_41720_() == stack.m_41720_());
            for (Object recipe : list) {
                RecipeLayout<Object> layout = new RecipeLayout<>((IRecipeCategory<Object>) categories.get(type), recipe);
                if (catalyst || layout.holds(stack, role)) out.add(layout);
            }
        });
        return out;
    }

    /** The information pages of an ingredient: each page's lines. */
    public List<List<Component>> information(ItemStack stack) {
        return information.stream().filter(e -> e.getKey().stream().anyMatch(i -> i instanceof ItemStack s && s.m_41720_() == stack.m_41720_()))
                .map(Map.Entry::getValue).toList();
    }
}
