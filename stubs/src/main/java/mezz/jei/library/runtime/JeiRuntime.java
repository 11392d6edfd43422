// Stand-in for JEI's runtime: the plugins' categories, recipes, catalysts and information pages, and what looking an
// ingredient up shows (R: recipes that make it, U: recipes that use it, with catalysts and information pages); the
// plugins' screen handlers, which the overlay asks for the areas to keep clear of; the recipes view, which keeps the
// foci it was asked to show; the recipe manager's look-ups (by the foci's stacks) and recipes laid out to draw.
package mezz.jei.library.runtime;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.IRecipeLayoutDrawable;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.handlers.IGuiContainerHandler;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.helpers.IStackHelper;
import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.IFocusFactory;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.IRecipeCatalystLookup;
import mezz.jei.api.recipe.IRecipeCategoriesLookup;
import mezz.jei.api.recipe.IRecipeLookup;
import mezz.jei.api.recipe.IRecipeManager;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IGuiHandlerRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;
import mezz.jei.api.runtime.IRecipesGui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public final class JeiRuntime implements IRecipeCategoryRegistration, IRecipeRegistration, IRecipeCatalystRegistration, IJeiHelpers, IGuiHelper,
        IGuiHandlerRegistration, IJeiRuntime, IFocusFactory, IRecipesGui, IRecipeManager, IStackHelper {
    public static final JeiRuntime INSTANCE = new JeiRuntime();
    private final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    private final List<Map.Entry<List<?>, List<Component>>> information = new ArrayList<>();
    private final Map<Class<?>, List<IGuiContainerHandler<?>>> guiHandlers = new LinkedHashMap<>();
    /** The foci the recipes view was asked to show, oldest first. */
    public final List<IFocus<?>> shownFoci = new ArrayList<>();

    private JeiRuntime() {
    }

    /** As JEI starts: every plugin's categories, then every plugin's recipes, then the catalysts. */
    public void load(List<IModPlugin> plugins) {
        // Only these five plugin hooks run here; JEI also calls others, such as
        // registerItemSubtypes and registerIngredients, which plugins never receive from this
        // stub.
        plugins.forEach(p -> p.registerCategories(this));
        plugins.forEach(p -> p.registerRecipes(this));
        plugins.forEach(p -> p.registerRecipeCatalysts(this));
        plugins.forEach(p -> p.registerGuiHandlers(this));
        plugins.forEach(p -> p.onRuntimeAvailable(this));
    }

    @Override
    public <T extends AbstractContainerScreen<?>> void addGuiContainerHandler(Class<? extends T> guiClass, IGuiContainerHandler<T> guiHandler) {
        guiHandlers.computeIfAbsent(guiClass, k -> new ArrayList<>()).add(guiHandler);
    }

    /** The areas of the screen that the handlers registered for its class (or a superclass) report. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<Rect2i> getGuiExtraAreas(AbstractContainerScreen<?> screen) {
        List<Rect2i> areas = new ArrayList<>();
        guiHandlers.forEach((type, list) -> {
            if (type.isInstance(screen)) list.forEach(handler -> areas.addAll(((IGuiContainerHandler) handler).getGuiExtraAreas(screen)));
        });
        return areas;
    }

    @Override
    public IFocusFactory getFocusFactory() {
        return this;
    }

    @Override
    public <V> IFocus<V> createFocus(RecipeIngredientRole role, IIngredientType<V> ingredientType, V ingredient) {
        ITypedIngredient<V> typed = new ITypedIngredient<>() {
            @Override
            public IIngredientType<V> getType() {
                return ingredientType;
            }

            @Override
            public V getIngredient() {
                return ingredient;
            }
        };
        return new IFocus<>() {
            @Override
            public ITypedIngredient<V> getTypedValue() {
                return typed;
            }

            @Override
            public RecipeIngredientRole getRole() {
                return role;
            }
        };
    }

    @Override
    public IRecipesGui getRecipesGui() {
        return this;
    }

    @Override
    public <V> void show(IFocus<V> focus) {
        // Only records the focus; JEI's recipes view opens a screen of the focus's recipes, which
        // never happens here.
        shownFoci.add(focus);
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
        // The ingredient type is dropped, and information(ItemStack) later reads only ItemStack
        // entries, so pages given for other ingredient kinds are stored but never returned; JEI
        // shows information pages for any ingredient type.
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
                // A stack matches on its item alone, whatever its count or tags; JEI matches
                // ingredients by their unique ids, which can include subtype data.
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

    @Override
    public IRecipeManager getRecipeManager() {
        return this;
    }

    @Override
    public IStackHelper getStackHelper() {
        return this;
    }

    /** An item's registry id. */
    @Override
    public String getUniqueIdentifierForStack(ItemStack stack, UidContext context) {
        // The context is ignored and only the registry key is returned, so all stacks of one item
        // share an id; JEI adds subtype data when the item has a registered subtype interpreter.
        return String.valueOf(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
    }

    /** The stand-in lays recipes out unfocused. */
    @Override
    public IFocusGroup createFocusGroup(Collection<? extends IFocus<?>> focuses) {
        // JEI returns a group holding the given foci; this stub drops them.
        return IFocusGroup.EMPTY;
    }

    /** An item stack ingredient draws as the stack; other kinds draw nothing. */
    @Override
    public <V> IDrawable createDrawableIngredient(ITypedIngredient<V> ingredient) {
        // Other kinds give null rather than a drawable; JEI returns a drawable for any registered
        // ingredient type.
        return ingredient.getIngredient() instanceof ItemStack stack ? createDrawableItemStack(stack) : null;
    }

    /** The recipes (laid out) that the foci's item stacks look up. */
    private List<RecipeLayout<?>> found(Collection<? extends IFocus<?>> focuses) {
        return focuses.stream().filter(focus -> focus.getTypedValue().getIngredient() instanceof ItemStack)
                .flatMap(focus -> lookup((ItemStack) focus.getTypedValue().getIngredient(), focus.getRole()).stream()).toList();
    }

    /** Every category, or with foci those that have recipes for them. */
    @Override
    public IRecipeCategoriesLookup createRecipeCategoryLookup() {
        return new IRecipeCategoriesLookup() {
            private Collection<? extends IFocus<?>> focuses = List.of();

            @Override
            public IRecipeCategoriesLookup limitFocus(Collection<? extends IFocus<?>> limit) {
                focuses = limit;
                return this;
            }

            @Override
            public Stream<IRecipeCategory<?>> get() {
                List<RecipeLayout<?>> found = found(focuses);
                return categories.values().stream().filter(category -> focuses.isEmpty() || found.stream().anyMatch(layout -> layout.category() == category));
            }
        };
    }

    /** A category's recipes, or with foci those for them. */
    @SuppressWarnings("unchecked")
    @Override
    public <R> IRecipeLookup<R> createRecipeLookup(RecipeType<R> recipeType) {
        return new IRecipeLookup<>() {
            private Collection<? extends IFocus<?>> focuses = List.of();

            @Override
            public IRecipeLookup<R> limitFocus(Collection<? extends IFocus<?>> limit) {
                focuses = limit;
                return this;
            }

            @Override
            public Stream<R> get() {
                if (focuses.isEmpty()) return recipes.getOrDefault(recipeType, List.of()).stream().map(recipe -> (R) recipe);
                return found(focuses).stream().filter(layout -> layout.category().getRecipeType().equals(recipeType)).map(layout -> (R) layout.recipe());
            }
        };
    }

    @Override
    public IRecipeCatalystLookup createRecipeCatalystLookup(RecipeType<?> recipeType) {
        return () -> catalysts(recipeType).stream().map(stack -> createFocus(RecipeIngredientRole.CATALYST, VanillaTypes.ITEM_STACK, stack).getTypedValue());
    }

    @Override
    public <T> Optional<IRecipeLayoutDrawable<T>> createRecipeLayoutDrawable(IRecipeCategory<T> recipeCategory, T recipe, IFocusGroup focusGroup) {
        // The focus group is ignored and the Optional is never empty; an exception from the
        // category's setRecipe escapes the RecipeLayout constructor, where JEI returns an empty
        // Optional instead.
        return Optional.of(new RecipeLayout<>(recipeCategory, recipe));
    }
}
