/*
 * Shows JEI recipes for one item stack inside an FTB Quests chapter image, either as a bare recipe
 * layout (compact mode) or as a framed panel with category tabs and a recipe pager. For the stack
 * it asks JEI for every category and recipe that has the stack as output (RECIPES mode) or as
 * input (USES mode), builds layout drawables, and caches them in RECIPE_DATA by the stack's JEI
 * uid and mode. The query, draw and click methods load that cache lazily through getRecipeData, so
 * no separate load call is required first. Drawing and click handling share one mutable
 * SelectionState per element identity, holding the tab page, category and recipe indices. drawJei
 * is the mixin-side entry that scales the pose to the chapter zoom, draws, and cancels the
 * callback.
 */
package com.calvinix.client.jei.render;

import com.calvinix.client.jei.JEIChapterCanvas;
import com.calvinix.client.jei.common.JeiDisplaySettings;
import com.calvinix.client.jei.helper.JeiPlugin;
import com.mojang.blaze3d.vertex.PoseStack;

import dev.ftb.mods.ftblibrary.icon.Color4I;
import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.quest.ChapterImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.gui.IRecipeLayoutDrawable;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.ingredients.subtypes.UidContext;
import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class JeiRecipeListRenderer {
    /**
     * Extra vertical offset of the category tab row, so tabs sit at y = PADDING + 3 = 7. Drawing
     * and click hit testing both compute tabY this way, so they stay in step.
     */
    public static final int TYPE_ROW_OFFSET_Y = 3;

    /**
     * Layout sizes in unscaled GUI pixels. For example, a full tab bar is PADDING * 2 +
     * NAV_BUTTON_SIZE * 2 + TAB_SIZE * 4 = 8 + 26 + 96 = 130 wide.
     */
    private static final int PADDING = 4;
    private static final int RECIPE_SPACING = 2;
    private static final int TAB_SIZE = 24;
    private static final int MAX_TABS_PER_PAGE = 4;
    private static final int TAB_BAR_HEIGHT = TAB_SIZE + PADDING * 2;
    private static final int NAV_BUTTON_SIZE = 13;
    private static final int RECIPE_NAV_HEIGHT = NAV_BUTTON_SIZE + PADDING;
    private static final int CONTENT_TOP = TAB_BAR_HEIGHT + RECIPE_NAV_HEIGHT;
    private static final int RECIPE_NAV_GAP = 4;
    private static final int BACKGROUND_BOTTOM_GAP = 8;

    /**
     * Each name becomes a JEI gui-atlas texture path through jeiGuiTexture. These textures are
     * drawn as standalone images, not as atlas sprites.
     */
    private static final ResourceLocation TAB_SELECTED = jeiGuiTexture("tab_selected");
    private static final ResourceLocation TAB_UNSELECTED = jeiGuiTexture("tab_unselected");
    private static final ResourceLocation BUTTON_ENABLED = jeiGuiTexture("button_enabled");
    private static final ResourceLocation BUTTON_DISABLED = jeiGuiTexture("button_disabled");
    private static final ResourceLocation ARROW_PREVIOUS = jeiGuiTexture("icons/arrow_previous");
    private static final ResourceLocation ARROW_NEXT = jeiGuiTexture("icons/arrow_next");
    private static final ResourceLocation GUI_BACKGROUND = jeiGuiTexture("gui_background");

    /**
     * Cached recipe data per (stack uid, mode), including an empty result for stacks with no
     * recipes. Entries are only ever removed all at once, when the JEI runtime instance changes.
     */
    private static final Map<RecipeCacheKey, RecipeData> RECIPE_DATA = new HashMap<>();
    /**
     * The runtime that the cached entries were built with. It is compared by reference, not
     * equals, to detect that JEI has handed out a new runtime.
     */
    private static IJeiRuntime cachedRuntime;

    private JeiRecipeListRenderer() {
    }

    /**
     * Convenience overload that loads with the default RECIPES mode.
     */
    public static void loadRecipes(ItemStack stack) {
        loadRecipes(stack, DisplayMode.RECIPES);
    }

    /**
     * Does nothing when there is no JEI runtime or when m_41619_ is true for the stack, so callers
     * may pass any stack.
     */
    public static void loadRecipes(ItemStack stack, DisplayMode displayMode) {
        var runtime = JeiPlugin.getRuntime();
        if (runtime == null || stack.m_41619_()) {
            return;
        }
        // Clearing before the lookup makes sure layouts and selections built from an earlier
        // runtime are never served once JEI provides a new one.
        if (runtime != cachedRuntime) {
            RECIPE_DATA.clear();
            cachedRuntime = runtime;
        }

        RecipeCacheKey key = createCacheKey(stack, displayMode);
        if (key != null) {
            // The result is cached even when it is empty, so a stack without recipes is not
            // queried again. Once a key is present, fetchRecipes is not rerun for it until the
            // JEI runtime changes, which clears RECIPE_DATA.
            RECIPE_DATA.computeIfAbsent(key, ignored -> new RecipeData(fetchRecipes(stack, displayMode)));
        }
    }

    /**
     * Builds one focus on the stack using the mode's role, and uses it both to pick the categories
     * and to filter each category's recipes. Recipes for which JEI returns no layout drawable are
     * skipped, and categories left with no layouts are dropped. Every CategoryLayouts therefore
     * holds at least one layout, and the clamping in RecipeData relies on that. Categories keep
     * the order of JEI's lookup stream. An empty list comes back when there is no runtime or the
     * stack check fails.
     */
    private static List<CategoryLayouts> fetchRecipes(ItemStack stack, DisplayMode displayMode) {
        var runtime = JeiPlugin.getRuntime();
        if (runtime == null || stack.m_41619_()) {
            return List.of();
        }

        IFocus<ItemStack> focus = runtime.getJeiHelpers().getFocusFactory()
                .createFocus(displayMode.focusRole, VanillaTypes.ITEM_STACK, stack);
        // The same focus, wrapped as a group, is handed to every layout drawable, so each layout
        // is built with the focus that selected it.
        IFocusGroup focusGroup = runtime.getJeiHelpers().getFocusFactory().createFocusGroup(List.of(focus));
        var categories = runtime.getRecipeManager().createRecipeCategoryLookup()
                .limitFocus(List.of(focus))
                .get()
                .toList();

        List<CategoryLayouts> result = new ArrayList<>();
        for (var category : categories) {
            RecipeType<?> recipeType = category.getRecipeType();

            var recipes = runtime.getRecipeManager().createRecipeLookup(recipeType)
                    .limitFocus(List.of(focus))
                    .get()
                    .toList();

            List<IRecipeLayoutDrawable<?>> layouts = new ArrayList<>();
            List<Component> recipeTitles = new ArrayList<>();

            // The loop index is not the title number. Titles are numbered with layouts.size()
            // after each add, so they count only recipes that produced a drawable. For example, if
            // the first recipe yields no drawable and the second does, the second is titled "#1".
            for (int index = 0; index < recipes.size(); index++) {
                var recipe = recipes.get(index);

                var drawable = createDrawable(category, recipe, focusGroup);
                drawable.ifPresent(value -> {
                    layouts.add(value);
                    // Titles are added in the same callback as their layout, which keeps
                    // recipeTitles index-aligned with layouts.
                    recipeTitles.add(getRecipeTitle(recipe, layouts.size()));
                });
            }

            if (!layouts.isEmpty()) {
                result.add(new CategoryLayouts(category, layouts, recipeTitles));
            }
        }

        return result;
    }

    /**
     * A vanilla Recipe is titled with the text of its m_6423_() value. Any other recipe object
     * gets "#index (SimpleClassName)". Anonymous classes have an empty simple name, so they get
     * just "#index".
     */
    private static Component getRecipeTitle(Object recipe, int index) {
        if (recipe instanceof Recipe<?> vanillaRecipe) {
            return Component.m_237113_(vanillaRecipe.m_6423_().toString());
        }
        String className = recipe.getClass().getSimpleName();
        return Component.m_237113_("#" + index + (className.isEmpty() ? "" : " (" + className + ")"));
    }

    /**
     * JEI's layout factory is generic over the recipe type, but the category arrives as a wildcard
     * and the recipe as Object. The unchecked casts line them up so the call compiles. Both come
     * from the same category's recipe lookup in fetchRecipes. The result is empty when the runtime
     * is gone or JEI builds no layout.
     */
    @SuppressWarnings("unchecked")
    private static <T> Optional<IRecipeLayoutDrawable<T>> createDrawable(IRecipeCategory<?> category, Object recipe, IFocusGroup focusGroup) {
        var runtime = JeiPlugin.getRuntime();
        if (runtime == null) {
            return Optional.empty();
        }

        IRecipeCategory<T> typedCategory = (IRecipeCategory<T>) category;
        T typedRecipe = (T) recipe;
        return runtime.getRecipeManager().createRecipeLayoutDrawable(typedCategory, typedRecipe, focusGroup);
    }

    /**
     * The draw overloads fill in defaults step by step: RECIPES mode, then non-compact with no
     * overlay renderer, then recipe index 0.
     */
    public static void draw(GuiGraphics graphics,
                            int areaWidth,
                            int areaHeight,
                            int mouseX,
                            int mouseY,
                            ItemStack stack,
                            String defaultRecipeType,
                            Object elementIdentity) {
        draw(graphics, areaWidth, areaHeight, mouseX, mouseY, stack, DisplayMode.RECIPES, defaultRecipeType, elementIdentity);
    }

    public static void draw(GuiGraphics graphics,
                            int areaWidth,
                            int areaHeight,
                            int mouseX,
                            int mouseY,
                            ItemStack stack,
                            DisplayMode displayMode,
                            String defaultRecipeType,
                            Object elementIdentity) {
        draw(graphics, areaWidth, areaHeight, mouseX, mouseY, stack, displayMode, defaultRecipeType, elementIdentity, false, null);
    }

    public static void draw(GuiGraphics graphics,
                            int areaWidth,
                            int areaHeight,
                            int mouseX,
                            int mouseY,
                            ItemStack stack,
                            DisplayMode displayMode,
                            String defaultRecipeType,
                            Object elementIdentity,
                            boolean compactMode,
                            OverlayRenderer overlayRenderer) {
        draw(graphics, areaWidth, areaHeight, mouseX, mouseY, stack, displayMode, defaultRecipeType, elementIdentity, 0, compactMode, overlayRenderer);
    }

    /**
     * Main draw. Nothing is drawn when no data or no categories exist for the stack. The element's
     * SelectionState is created from the defaults on first use and then reused. getSelectedRecipe
     * clamps the stored indices before the layout is fetched. Compact mode draws only the recipe
     * at the origin, with no frame, tabs or pager, and mouse coordinates are taken as relative to
     * that same origin.
     */
    public static void draw(GuiGraphics graphics,
                            int areaWidth,
                            int areaHeight,
                            int mouseX,
                            int mouseY,
                            ItemStack stack,
                            DisplayMode displayMode,
                            String defaultRecipeType,
                            Object elementIdentity,
                            int defaultRecipeIndex,
                            boolean compactMode,
                            OverlayRenderer overlayRenderer) {
        RecipeData recipeData = getRecipeData(stack, displayMode);
        if (recipeData == null || recipeData.categories.isEmpty()) {
            return;
        }

        SelectionState selection = recipeData.getSelection(elementIdentity, defaultRecipeType, defaultRecipeIndex);
        IRecipeLayoutDrawable<?> drawable = recipeData.getSelectedRecipe(selection);
        // The drawable's rect gives the recipe's width and height, which drive the hover test and
        // the frame layout.
        int rw = drawable.getRect().m_110090_();
        int rh = drawable.getRect().m_110091_();

        if (compactMode) {
            drawable.setPosition(0, 0);
            drawable.drawRecipe(graphics, mouseX, mouseY);
            boolean hovered = mouseX >= 0 && mouseY >= 0 && mouseX < rw && mouseY < rh;
            if (hovered) {
                // Overlays are drawn only while the mouse is inside the recipe rect. A non-null
                // overlayRenderer takes the place of JEI's own drawOverlays.
                if (overlayRenderer == null) {
                    drawable.drawOverlays(graphics, mouseX, mouseY);
                } else {
                    overlayRenderer.drawOverlay(drawable, graphics, mouseX, mouseY);
                }
            }
            return;
        }

        // The frame is rebuilt each frame from areaWidth and the selected recipe's size, so
        // switching recipes can change its width. Order matters here: background first, then tabs,
        // then the recipe on top, then overlays last so they cover the recipe.
        RecipeFrame frame = createRecipeFrame(areaWidth, rw, rh, recipeData.categories.size());
        drawRecipeBackground(graphics, frame);
        // This call also writes back a clamped categoryPage into the selection.
        drawCategoryTabs(graphics, frame, mouseX, mouseY, recipeData, selection);
        // The drawable is repositioned before both the hover test and drawing, because recipeX
        // depends on the current frame width.
        drawable.setPosition(frame.recipeX, frame.recipeY);
        boolean hovered = mouseX >= frame.recipeX && mouseY >= frame.recipeY
                && mouseX < frame.recipeX + rw && mouseY < frame.recipeY + rh;
        drawable.drawRecipe(graphics, mouseX, mouseY);
        if (hovered) {
            if (overlayRenderer == null) {
                drawable.drawOverlays(graphics, mouseX, mouseY);
            } else {
                overlayRenderer.drawOverlay(drawable, graphics, mouseX, mouseY);
            }
        }
    }

    /**
     * The click overloads supply defaults the same way draw does: RECIPES mode, non-compact,
     * recipe index 0.
     */
    public static boolean handleCategoryClick(ItemStack stack,
                                              String defaultRecipeType,
                                              Object elementIdentity,
                                              int areaWidth,
                                              int mouseX,
                                              int mouseY) {
        return handleCategoryClick(stack, DisplayMode.RECIPES, defaultRecipeType, elementIdentity, areaWidth, mouseX, mouseY);
    }

    public static boolean handleCategoryClick(ItemStack stack,
                                              DisplayMode displayMode,
                                              String defaultRecipeType,
                                              Object elementIdentity,
                                              int areaWidth,
                                              int mouseX,
                                              int mouseY) {
        return handleCategoryClick(stack, displayMode, defaultRecipeType, elementIdentity, false, areaWidth, mouseX, mouseY);
    }

    public static boolean handleCategoryClick(ItemStack stack,
                                              DisplayMode displayMode,
                                              String defaultRecipeType,
                                              Object elementIdentity,
                                              boolean compactMode,
                                              int areaWidth,
                                              int mouseX,
                                              int mouseY) {
        return handleCategoryClick(stack, displayMode, defaultRecipeType, elementIdentity, 0, compactMode, areaWidth, mouseX, mouseY);
    }

    /**
     * Returns true when the click hit a control and changed the selection. The frame is recomputed
     * from the same inputs draw uses, so the hit regions match what was drawn. Compact mode has no
     * controls, and clicks above the tab row are ignored. Controls are tested in order: tab page
     * arrows, then tabs, then the recipe pager.
     */
    public static boolean handleCategoryClick(ItemStack stack,
                                              DisplayMode displayMode,
                                              String defaultRecipeType,
                                              Object elementIdentity,
                                              int defaultRecipeIndex,
                                              boolean compactMode,
                                              int areaWidth,
                                              int mouseX,
                                              int mouseY) {
        if (compactMode) {
            return false;
        }

        RecipeData recipeData = getRecipeData(stack, displayMode);
        int tabY = PADDING + TYPE_ROW_OFFSET_Y;
        if (recipeData == null || recipeData.categories.isEmpty() || mouseY < tabY) {
            return false;
        }

        SelectionState selection = recipeData.getSelection(elementIdentity, defaultRecipeType, defaultRecipeIndex);
        IRecipeLayoutDrawable<?> drawable = recipeData.getSelectedRecipe(selection);
        RecipeFrame frame = createRecipeFrame(areaWidth, drawable.getRect().m_110090_(), drawable.getRect().m_110091_(), recipeData.categories.size());
        int tabsPerPage = getTabsPerPage(frame.width);
        // Ceiling division gives the tab page count. For example, 6 categories at 4 per page gives
        // (6 + 3) / 4 = 2 pages. It is at least 1 because categories is non-empty here.
        int categoryPageCount = (recipeData.categories.size() + tabsPerPage - 1) / tabsPerPage;

        // The left page arrow's hit area spans the whole 24-pixel tab row height, not just the
        // drawn 13-pixel button. The page index stops at 0.
        if (mouseY >= tabY && mouseY < tabY + TAB_SIZE && mouseX >= frame.x + PADDING && mouseX < frame.x + PADDING + NAV_BUTTON_SIZE) {
            selection.categoryPage = Math.max(0, selection.categoryPage - 1);
            return true;
        }

        int rightButtonX = frame.x + frame.width - PADDING - NAV_BUTTON_SIZE;
        if (mouseY >= tabY && mouseY < tabY + TAB_SIZE && mouseX >= rightButtonX && mouseX < rightButtonX + NAV_BUTTON_SIZE) {
            // The page index stops at the last page, so repeated clicks stay on it.
            selection.categoryPage = Math.min(categoryPageCount - 1, selection.categoryPage + 1);
            return true;
        }

        if (mouseY >= tabY && mouseY < tabY + TAB_SIZE) {
            // floorDiv keeps clicks left of the first tab negative. For example, an offset of -20
            // gives -1, which is rejected, where plain division would give 0 and select the first
            // tab.
            int tabIndex = Math.floorDiv(mouseX - (frame.x + PADDING + NAV_BUTTON_SIZE), TAB_SIZE);
            int categoryIndex = selection.categoryPage * tabsPerPage + tabIndex;
            // Choosing a tab resets the recipe index to 0, because the old index belongs to
            // another category's list.
            if (tabIndex >= 0 && tabIndex < tabsPerPage && categoryIndex < recipeData.categories.size()) {
                selection.selectedCategory = categoryIndex;
                selection.selectedRecipe = 0;
                return true;
            }
        }

        // The recipe pager row uses the same 13-pixel button size and frame.navigationY that
        // drawCategoryTabs draws with.
        if (mouseY >= frame.navigationY && mouseY < frame.navigationY + NAV_BUTTON_SIZE) {
            int previousX = frame.x + PADDING;
            int nextX = frame.x + frame.width - PADDING - NAV_BUTTON_SIZE;
            if (mouseX >= previousX && mouseX < previousX + NAV_BUTTON_SIZE) {
                recipeData.previousRecipe(selection);
                return true;
            }
            if (mouseX >= nextX && mouseX < nextX + NAV_BUTTON_SIZE) {
                recipeData.nextRecipe(selection);
                return true;
            }
        }

        return false;
    }

    /**
     * Option ids are the recipe type uid strings. getCategoryForType and getSelection match
     * against this same format, so an id picked from here selects that category.
     */
    public static List<RecipeCategoryOption> getRecipeCategoryOptions(ItemStack stack) {
        return getRecipeCategoryOptions(stack, DisplayMode.RECIPES);
    }

    public static List<RecipeCategoryOption> getRecipeCategoryOptions(ItemStack stack, DisplayMode displayMode) {
        RecipeData recipeData = getRecipeData(stack, displayMode);
        if (recipeData == null) {
            return List.of();
        }

        return recipeData.categories.stream()
                .map(category -> new RecipeCategoryOption(category.category.getRecipeType().getUid().toString(), category.category.getTitle()))
                .toList();
    }

    /**
     * Counts layouts in the category matched by id. When the id is null or not found, it counts
     * the first category instead.
     */
    public static int getRecipePageCount(ItemStack stack, DisplayMode displayMode, String recipeTypeId) {
        RecipeData recipeData = getRecipeData(stack, displayMode);
        if (recipeData == null || recipeData.categories.isEmpty()) {
            return 0;
        }
        return recipeData.getCategoryForType(recipeTypeId).layouts.size();
    }

    /**
     * Each option's index is its position in the category's layouts, paired with the title at that
     * same position in recipeTitles.
     */
    public static List<RecipeOption> getRecipeOptions(ItemStack stack, DisplayMode displayMode, String recipeTypeId) {
        RecipeData recipeData = getRecipeData(stack, displayMode);
        if (recipeData == null || recipeData.categories.isEmpty()) {
            return List.of();
        }

        CategoryLayouts category = recipeData.getCategoryForType(recipeTypeId);
        List<RecipeOption> options = new ArrayList<>(category.layouts.size());
        for (int index = 0; index < category.layouts.size(); index++) {
            options.add(new RecipeOption(index, category.recipeTitles.get(index)));
        }
        return options;
    }

    public static DisplaySize getDisplaySize(ItemStack stack, String defaultRecipeType) {
        return getDisplaySize(stack, DisplayMode.RECIPES, defaultRecipeType);
    }

    public static DisplaySize getDisplaySize(ItemStack stack, DisplayMode displayMode, String defaultRecipeType) {
        return getDisplaySize(stack, displayMode, defaultRecipeType, false);
    }

    public static DisplaySize getDisplaySize(ItemStack stack, DisplayMode displayMode, String defaultRecipeType, boolean compactMode) {
        return getDisplaySize(stack, displayMode, defaultRecipeType, 0, compactMode);
    }

    /**
     * Size from the defaults alone, ignoring any stored selection. 160x64 is returned when no
     * recipes exist. The index is clamped into range: 5 with three layouts becomes 2, and -1
     * becomes 0.
     */
    public static DisplaySize getDisplaySize(ItemStack stack, DisplayMode displayMode, String defaultRecipeType, int defaultRecipeIndex, boolean compactMode) {
        RecipeData recipeData = getRecipeData(stack, displayMode);
        if (recipeData == null || recipeData.categories.isEmpty()) {
            return new DisplaySize(160, 64);
        }

        CategoryLayouts category = recipeData.getCategoryForType(defaultRecipeType);
        int recipeIndex = Math.min(Math.max(0, defaultRecipeIndex), category.layouts.size() - 1);
        return getDisplaySize(category.layouts.get(recipeIndex), recipeData.categories.size(), compactMode);
    }

    public static DisplaySize getSelectedDisplaySize(ItemStack stack,
                                                     String defaultRecipeType,
                                                     Object elementIdentity) {
        return getSelectedDisplaySize(stack, DisplayMode.RECIPES, defaultRecipeType, elementIdentity);
    }

    public static DisplaySize getSelectedDisplaySize(ItemStack stack,
                                                     DisplayMode displayMode,
                                                     String defaultRecipeType,
                                                     Object elementIdentity) {
        return getSelectedDisplaySize(stack, displayMode, defaultRecipeType, elementIdentity, false);
    }

    public static DisplaySize getSelectedDisplaySize(ItemStack stack,
                                                     DisplayMode displayMode,
                                                     String defaultRecipeType,
                                                     Object elementIdentity,
                                                     boolean compactMode) {
        return getSelectedDisplaySize(stack, displayMode, defaultRecipeType, elementIdentity, 0, compactMode);
    }

    /**
     * Unlike getDisplaySize, this uses the element's stored selection. If none exists yet,
     * getSelection creates and stores one from the defaults as a side effect.
     */
    public static DisplaySize getSelectedDisplaySize(ItemStack stack,
                                                     DisplayMode displayMode,
                                                     String defaultRecipeType,
                                                     Object elementIdentity,
                                                     int defaultRecipeIndex,
                                                     boolean compactMode) {
        RecipeData recipeData = getRecipeData(stack, displayMode);
        if (recipeData == null || recipeData.categories.isEmpty()) {
            return new DisplaySize(160, 64);
        }
        return getDisplaySize(recipeData.getSelectedRecipe(recipeData.getSelection(elementIdentity, defaultRecipeType, defaultRecipeIndex)), recipeData.categories.size(), compactMode);
    }

    public static int getMaximumDisplayWidth(ItemStack stack) {
        return getMaximumDisplayWidth(stack, DisplayMode.RECIPES);
    }

    public static int getMaximumDisplayWidth(ItemStack stack, DisplayMode displayMode) {
        return getMaximumDisplayWidth(stack, displayMode, false);
    }

    /**
     * Widest display size across every layout of every category, so a container sized with it fits
     * any recipe the user can page to. 160 is returned when there are no recipes.
     */
    public static int getMaximumDisplayWidth(ItemStack stack, DisplayMode displayMode, boolean compactMode) {
        RecipeData recipeData = getRecipeData(stack, displayMode);
        if (recipeData == null || recipeData.categories.isEmpty()) {
            return 160;
        }

        int maximumWidth = 0;
        for (CategoryLayouts category : recipeData.categories) {
            for (IRecipeLayoutDrawable<?> drawable : category.layouts) {
                maximumWidth = Math.max(maximumWidth, getDisplaySize(drawable, recipeData.categories.size(), compactMode).width());
            }
        }
        return maximumWidth;
    }

    /**
     * Compact size is the bare recipe rect. Otherwise the width is max(recipe + 30, tab bar
     * width), and the frame is built with exactly that area so it is not narrowed. The height is
     * frame.y + frame.height, which includes the tab row above the frame. For example, a 120x60
     * recipe with 2 categories gives width max(150, 82) = 150, recipeY 53, and frame height 25 +
     * 60 + 4 + 8 = 97, so the size is 150x125.
     */
    private static DisplaySize getDisplaySize(IRecipeLayoutDrawable<?> drawable, int categoryCount, boolean compactMode) {
        int recipeWidth = drawable.getRect().m_110090_();
        int recipeHeight = drawable.getRect().m_110091_();

        if (compactMode) {
            return new DisplaySize(recipeWidth, recipeHeight);
        }

        int width = Math.max(recipeWidth + NAV_BUTTON_SIZE * 2 + PADDING, getCategoryBarWidth(categoryCount));
        RecipeFrame frame = createRecipeFrame(width, recipeWidth, recipeHeight, categoryCount);
        return new DisplaySize(frame.width, frame.y + frame.height);
    }

    /**
     * Draws the tab page arrows, up to tabsPerPage tabs starting at categoryPage * tabsPerPage,
     * then the recipe pager arrows and a centred "current/total" label. The tab geometry matches
     * handleCategoryClick.
     */
    private static void drawCategoryTabs(GuiGraphics graphics, RecipeFrame frame, int mouseX, int mouseY, RecipeData recipeData, SelectionState selection) {
        int tabsPerPage = getTabsPerPage(frame.width);
        CategoryLayouts selectedCategory = recipeData.getSelectedCategory(selection);
        int categoryPageCount = (recipeData.categories.size() + tabsPerPage - 1) / tabsPerPage;
        // Clamps the stored page when fewer pages now fit, for example after a narrower area
        // lowers tabsPerPage.
        selection.categoryPage = Math.min(selection.categoryPage, categoryPageCount - 1);
        int tabY = PADDING + TYPE_ROW_OFFSET_Y;
        // Centres the 13-pixel arrow in the 24-pixel tab and then drops it by PADDING: 7 + 5 + 4 =
        // 16.
        int typeButtonY = tabY + (TAB_SIZE - NAV_BUTTON_SIZE) / 2 + PADDING;
        int rightButtonX = frame.x + frame.width - PADDING - NAV_BUTTON_SIZE;
        // Arrows are drawn disabled on the first and last page, matching where the click handler's
        // clamps stop.
        drawNavigationButton(graphics, frame.x + PADDING, typeButtonY, ARROW_PREVIOUS, selection.categoryPage > 0);
        drawNavigationButton(graphics, rightButtonX, typeButtonY, ARROW_NEXT, selection.categoryPage + 1 < categoryPageCount);

        int firstCategory = selection.categoryPage * tabsPerPage;
        for (int tab = 0; tab < tabsPerPage; tab++) {
            int categoryIndex = firstCategory + tab;
            if (categoryIndex >= recipeData.categories.size()) {
                break;
            }

            // Tabs begin right after the left arrow, at frame.x + 17, one every 24 pixels. This is
            // the same origin the click handler's floorDiv uses.
            int tabX = frame.x + PADDING + NAV_BUTTON_SIZE + tab * TAB_SIZE;
            boolean selected = categoryIndex == selection.selectedCategory;
            drawJeiTexture(graphics, selected ? TAB_SELECTED : TAB_UNSELECTED, tabX, tabY, TAB_SIZE, TAB_SIZE);
            // The icon may be null when the category has no icon and no catalyst, and the tab is
            // then drawn empty.
            IDrawable icon = getCategoryIcon(recipeData.categories.get(categoryIndex).category);
            if (icon != null) {
                icon.draw(graphics, tabX + (TAB_SIZE - icon.getWidth()) / 2, tabY + (TAB_SIZE - icon.getHeight()) / 2);
            }
        }

        int previousRecipeX = frame.x + PADDING;
        int recipeButtonY = frame.navigationY;
        drawNavigationButton(graphics, previousRecipeX, recipeButtonY, ARROW_PREVIOUS, selection.selectedRecipe > 0);
        drawNavigationButton(graphics, frame.x + frame.width - PADDING - NAV_BUTTON_SIZE, recipeButtonY, ARROW_NEXT,
                selection.selectedRecipe + 1 < selectedCategory.layouts.size());
        // Shown one-based: selectedRecipe 0 of 3 layouts reads "1/3".
        String pageText = (selection.selectedRecipe + 1) + "/" + selectedCategory.layouts.size();
        // The label is centred using the font's measured text width. 0xFF808080 is an opaque grey
        // in ARGB.
        int pageTextX = frame.x + (frame.width - Minecraft.m_91087_().f_91062_.m_92895_(pageText)) / 2;
        graphics.m_280056_(Minecraft.m_91087_().f_91062_, pageText, pageTextX, recipeButtonY + 3, 0xFF808080, false);
    }

    /**
     * Draws a 13x13 button background, enabled or disabled, then the 9x8 arrow inset by 2 pixels.
     */
    private static void drawNavigationButton(GuiGraphics graphics, int x, int y, ResourceLocation arrow, boolean active) {
        drawJeiTexture(graphics, active ? BUTTON_ENABLED : BUTTON_DISABLED, x, y, NAV_BUTTON_SIZE, NAV_BUTTON_SIZE);
        drawJeiTexture(graphics, arrow, x + 2, y + 2, 9, 8);
    }

    private static ResourceLocation jeiGuiTexture(String name) {
        return ResourceLocation.fromNamespaceAndPath("jei", "textures/jei/atlas/gui/" + name + ".png");
    }

    /**
     * The same width and height are passed both as the drawn size and as the texture size, with u
     * and v at zero.
     */
    private static void drawJeiTexture(GuiGraphics graphics, ResourceLocation texture, int x, int y, int width, int height) {
        graphics.m_280163_(texture, x, y, 0.0F, 0.0F, width, height, width, height);
    }

    /**
     * Draws a source region of a square texture stretched to the target size by translating to x,y
     * and scaling by target/source. For example, a 32-pixel slice drawn 118 wide scales by 118/32.
     * The opening and closing pose-stack calls bracket that transform, as drawJei does, so it does
     * not carry into later drawing.
     */
    private static void drawJeiTexturePart(GuiGraphics graphics, ResourceLocation texture, int x, int y, int targetWidth, int targetHeight, int u, int v, int sourceWidth, int sourceHeight, int textureSize) {
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(x, y, 0.0F);
        graphics.m_280168_().m_85841_((float) targetWidth / sourceWidth, (float) targetHeight / sourceHeight, 1.0F);
        graphics.m_280163_(texture, 0, 0, u, v, sourceWidth, sourceHeight, textureSize, textureSize);
        graphics.m_280168_().m_85849_();
    }

    /**
     * How many 24-pixel tabs fit between the two arrows, capped at 4 and never below 1. For
     * example, width 150 gives 116 / 24 = 4, and width 100 gives 66 / 24 = 2.
     */
    private static int getTabsPerPage(int frameWidth) {
        int availableTabs = Math.max(1, (frameWidth - PADDING * 2 - NAV_BUTTON_SIZE * 2) / TAB_SIZE);
        return Math.min(MAX_TABS_PER_PAGE, availableTabs);
    }

    /**
     * Zero categories is counted as one tab, and more than four as four, so the width ranges from
     * 8 + 26 + 24 = 58 to 130.
     */
    private static int getCategoryBarWidth(int categoryCount) {
        int visibleTabs = Math.min(MAX_TABS_PER_PAGE, Math.max(1, categoryCount));
        return PADDING * 2 + NAV_BUTTON_SIZE * 2 + TAB_SIZE * visibleTabs;
    }

    /**
     * The frame starts at x 0 and y 28, leaving the tab row above it, and its width is capped by
     * areaWidth. The recipe is centred horizontally: a 150-wide frame with a 120-wide recipe puts
     * recipeX at 15. recipeY is 28 + 4 + 13 + 4 + 4 = 53. The height covers the recipe plus
     * padding and the bottom gap.
     */
    private static RecipeFrame createRecipeFrame(int areaWidth, int recipeWidth, int recipeHeight, int categoryCount) {
        int preferredWidth = Math.max(recipeWidth + NAV_BUTTON_SIZE * 2 + PADDING, getCategoryBarWidth(categoryCount));
        int frameWidth = Math.min(areaWidth, preferredWidth);
        int frameX = 0;
        int frameY = TAB_SIZE + PADDING;
        int navigationY = frameY + RECIPE_NAV_GAP;
        int recipeX = frameX + (frameWidth - recipeWidth) / 2;
        int recipeY = navigationY + NAV_BUTTON_SIZE + RECIPE_NAV_GAP + PADDING;
        int frameHeight = recipeY - frameY + recipeHeight + PADDING + BACKGROUND_BOTTOM_GAP;
        return new RecipeFrame(frameX, frameY, frameWidth, frameHeight, navigationY, recipeX, recipeY);
    }

    /**
     * Nine-slice drawing of JEI's 64-pixel background with 16-pixel borders. The corners are drawn
     * at 1:1, the edge strips are stretched along one axis, and the 32-pixel centre is stretched
     * in both. A 150-wide frame stretches the centre to 118.
     */
    private static void drawRecipeBackground(GuiGraphics graphics, RecipeFrame frame) {
        int sourceSize = 64;
        int border = 16;
        int centerWidth = frame.width - border * 2;
        int centerHeight = frame.height - border * 2;
        int centerSourceSize = sourceSize - border * 2;

        drawJeiTexturePart(graphics, GUI_BACKGROUND, frame.x, frame.y, border, border, 0, 0, border, border, sourceSize);
        drawJeiTexturePart(graphics, GUI_BACKGROUND, frame.x + border, frame.y, centerWidth, border, border, 0, centerSourceSize, border, sourceSize);
        drawJeiTexturePart(graphics, GUI_BACKGROUND, frame.x + border + centerWidth, frame.y, border, border, sourceSize - border, 0, border, border, sourceSize);

        drawJeiTexturePart(graphics, GUI_BACKGROUND, frame.x, frame.y + border, border, centerHeight, 0, border, border, centerSourceSize, sourceSize);
        drawJeiTexturePart(graphics, GUI_BACKGROUND, frame.x + border, frame.y + border, centerWidth, centerHeight, border, border, centerSourceSize, centerSourceSize, sourceSize);
        drawJeiTexturePart(graphics, GUI_BACKGROUND, frame.x + border + centerWidth, frame.y + border, border, centerHeight, sourceSize - border, border, border, centerSourceSize, sourceSize);

        drawJeiTexturePart(graphics, GUI_BACKGROUND, frame.x, frame.y + border + centerHeight, border, border, 0, sourceSize - border, border, border, sourceSize);
        drawJeiTexturePart(graphics, GUI_BACKGROUND, frame.x + border, frame.y + border + centerHeight, centerWidth, border, border, sourceSize - border, centerSourceSize, border, sourceSize);
        drawJeiTexturePart(graphics, GUI_BACKGROUND, frame.x + border + centerWidth, frame.y + border + centerHeight, border, border, sourceSize - border, sourceSize - border, border, border, sourceSize);
    }

    /**
     * Uses the category's own icon first. Otherwise it uses a drawable of the first catalyst
     * ingredient JEI lists for the recipe type. It returns null when there is neither, or no
     * runtime.
     */
    private static IDrawable getCategoryIcon(IRecipeCategory<?> category) {
        IDrawable icon = category.getIcon();
        if (icon != null) {
            return icon;
        }

        var runtime = JeiPlugin.getRuntime();
        if (runtime == null) {
            return null;
        }

        Optional<ITypedIngredient<?>> catalyst = runtime.getRecipeManager()
                .createRecipeCatalystLookup(category.getRecipeType())
                .get()
                .findFirst();
        return catalyst
                .map(value -> runtime.getJeiHelpers().getGuiHelper().createDrawableIngredient(value))
                .orElse(null);
    }

    private static RecipeData getRecipeData(ItemStack stack) {
        return getRecipeData(stack, DisplayMode.RECIPES);
    }

    /**
     * Loads on demand and then reads the cache. It returns null when there is no runtime or the
     * stack check fails, which is why every caller checks for null.
     */
    private static RecipeData getRecipeData(ItemStack stack, DisplayMode displayMode) {
        loadRecipes(stack, displayMode);
        RecipeCacheKey key = createCacheKey(stack, displayMode);
        return key == null ? null : RECIPE_DATA.get(key);
    }

    /**
     * The key uses JEI's unique id for the stack in the Recipe context. Stacks that JEI gives the
     * same id share cached layouts and per-element selections.
     */
    private static RecipeCacheKey createCacheKey(ItemStack stack, DisplayMode displayMode) {
        var runtime = JeiPlugin.getRuntime();
        if (runtime == null || stack.m_41619_()) {
            return null;
        }

        String ingredientUid = runtime.getJeiHelpers().getStackHelper().getUniqueIdentifierForStack(stack, UidContext.Recipe);
        return new RecipeCacheKey(ingredientUid, displayMode);
    }

    /**
     * Looks across every cached entry, whatever the stack or mode, and reports whether any of them
     * found at least one category.
     */
    public static boolean hasRecipes() {
        return RECIPE_DATA.values().stream().anyMatch(data -> !data.categories.isEmpty());
    }

    /**
     * Drops only this element's selection, so the next getSelection rebuilds it from whatever
     * defaults are passed then. This call also loads the recipes if they are not cached.
     */
    public static void resetElementSelection(ItemStack stack, DisplayMode displayMode, Object elementIdentity) {
        RecipeData recipeData = getRecipeData(stack, displayMode);
        if (recipeData != null) {
            recipeData.selections.remove(elementIdentity);
        }
    }

    /**
     * RECIPES focuses the stack in the OUTPUT role and USES in the INPUT role. id is the string
     * matched by fromId, and translationKey feeds title.
     */
    public enum DisplayMode {
        RECIPES("recipes", "fte.jei.display_mode.recipes", RecipeIngredientRole.OUTPUT),
        USES("uses", "fte.jei.display_mode.uses", RecipeIngredientRole.INPUT);

        private final String id;
        private final String translationKey;
        private final RecipeIngredientRole focusRole;

        DisplayMode(String id, String translationKey, RecipeIngredientRole focusRole) {
            this.id = id;
            this.translationKey = translationKey;
            this.focusRole = focusRole;
        }

        public String id() {
            return id;
        }

        public Component title() {
            return Component.m_237115_(this.translationKey);
        }

        /**
         * Unknown or null ids fall back to RECIPES, since equals(null) is false for every mode.
         */
        public static DisplayMode fromId(String id) {
            for (DisplayMode mode : values()) {
                if (mode.id.equals(id)) {
                    return mode;
                }
            }
            return RECIPES;
        }
    }

    /**
     * Optional replacement for JEI's default hover overlays. It receives the drawable already
     * positioned for the current frame.
     */
    @FunctionalInterface
    public interface OverlayRenderer {
        void drawOverlay(IRecipeLayoutDrawable<?> drawable, GuiGraphics graphics, int mouseX, int mouseY);
    }

    private record RecipeCacheKey(String ingredientUid, DisplayMode displayMode) {
    }

    /**
     * layouts and recipeTitles are parallel lists of equal size. fetchRecipes only builds this
     * when the size is at least one.
     */
    private record CategoryLayouts(IRecipeCategory<?> category, List<IRecipeLayoutDrawable<?>> layouts, List<Component> recipeTitles) {
    }

    public record RecipeCategoryOption(String id, Component title) {
    }

    public record RecipeOption(int index, Component title) {
    }

    public record DisplaySize(int width, int height) {
    }

    /**
     * All coordinates are relative to the drawing origin. x,y is the background's top-left corner,
     * navigationY is the recipe pager row, and recipeX,recipeY is where the recipe layout is
     * placed.
     */
    private record RecipeFrame(int x, int y, int width, int height, int navigationY, int recipeX, int recipeY) {
    }

    /**
     * Mutable state shared by drawing and clicks for one element. The indices can go stale and are
     * clamped whenever they are read through RecipeData.
     */
    private static final class SelectionState {
        private int categoryPage;
        private int selectedCategory;
        private int selectedRecipe;
    }

    /**
     * categories is fixed at construction. The WeakHashMap keys selections by elementIdentity
     * through its equals and hashCode, and an entry goes away once its key is no longer strongly
     * reachable elsewhere.
     */
    private static final class RecipeData {
        private final List<CategoryLayouts> categories;
        private final Map<Object, SelectionState> selections = new WeakHashMap<>();

        private RecipeData(List<CategoryLayouts> categories) {
            this.categories = categories;
        }

        /**
         * A stored selection always wins, so changed defaults have no effect until
         * resetElementSelection. A new selection takes the category whose uid string equals
         * defaultRecipeType, or 0 if none matches, and a clamped recipe index. For example, a
         * matched category with 3 layouts and a default index of 7 gives recipe 2.
         */
        private SelectionState getSelection(Object elementIdentity, String defaultRecipeType, int defaultRecipeIndex) {
            SelectionState selection = selections.get(elementIdentity);
            if (selection != null) {
                return selection;
            }

            selection = new SelectionState();
            if (defaultRecipeType != null && !defaultRecipeType.isEmpty()) {
                for (int index = 0; index < categories.size(); index++) {
                    String typeId = categories.get(index).category.getRecipeType().getUid().toString();
                    if (defaultRecipeType.equals(typeId)) {
                        selection.selectedCategory = index;
                        break;
                    }
                }
            }

            CategoryLayouts category = getSelectedCategory(selection);
            selection.selectedRecipe = Math.min(Math.max(0, defaultRecipeIndex), category.layouts.size() - 1);
            selections.put(elementIdentity, selection);
            return selection;
        }

        /**
         * Clamps the category index to the last category and writes it back. This relies on
         * categories being non-empty, which every caller checks first.
         */
        private CategoryLayouts getSelectedCategory(SelectionState selection) {
            selection.selectedCategory = Math.min(selection.selectedCategory, categories.size() - 1);
            return categories.get(selection.selectedCategory);
        }

        /**
         * Clamps the recipe index into the selected category's layouts and stores it, so later
         * reads and the pager label agree.
         */
        private IRecipeLayoutDrawable<?> getSelectedRecipe(SelectionState selection) {
            CategoryLayouts category = getSelectedCategory(selection);
            selection.selectedRecipe = Math.min(selection.selectedRecipe, category.layouts.size() - 1);
            return category.layouts.get(selection.selectedRecipe);
        }

        /**
         * Returns the first category whose uid string equals typeId. A null or unmatched id falls
         * back to the first category, so categories must not be empty.
         */
        private CategoryLayouts getCategoryForType(String typeId) {
            if (typeId != null) {
                for (CategoryLayouts category : categories) {
                    if (typeId.equals(category.category.getRecipeType().getUid().toString())) {
                        return category;
                    }
                }
            }
            return categories.get(0);
        }

        /**
         * Paging stops at either end rather than wrapping around.
         */
        private void previousRecipe(SelectionState selection) {
            selection.selectedRecipe = Math.max(0, selection.selectedRecipe - 1);
        }

        private void nextRecipe(SelectionState selection) {
            int lastRecipe = getSelectedCategory(selection).layouts.size() - 1;
            selection.selectedRecipe = Math.min(lastRecipe, selection.selectedRecipe + 1);
        }
    }

    /**
     * Renders a chapter image as a JEI recipe panel in place of its usual drawing. It cancels the
     * mixin callback at the end, so the rest of the injected method is skipped. The mouse is
     * mapped into the image's unscaled local space, so draw's hit tests match the scaled output.
     */
    public static void drawJei(
            ChapterImage chapterImage,
            GuiGraphics graphics,
            Theme theme,
            int x,
            int y,
            int width,
            int height,
            int mouseX,
            int mouseY,
            int zoom,
            boolean taskDetailOpen,
            CallbackInfo ci
    ) {
        // The fixed area width caps the frame width through createRecipeFrame. It is given in
        // local pixels, before the zoom scale is applied.
        final int AREA_W = 320;
        final int AREA_H = 240;

        // Each image carries its own item, mode, recipe type and index settings. Recipes are
        // loaded only when the item check allows it.
        JeiDisplaySettings settings = JEIChapterCanvas.getDisplaySettings(chapterImage);
        if (!settings.item().m_41619_()) {
            loadRecipes(settings.item(), settings.displayMode());
        }

        // zoom 16 draws at 1:1. For example, zoom 32 gives scale 2, so a mouse 100 pixels right of
        // x maps to local 50. The cast truncates toward zero.
        float scale = zoom / 16f;
        int localMouseX = (int)((mouseX - x) / scale);
        int localMouseY = (int)((mouseY - y) / scale);

        // The outer transform moves to the image origin and applies the zoom. Everything up to the
        // final pop is drawn in local units.
        PoseStack pose = graphics.m_280168_();
        pose.m_85836_();
        pose.m_252880_(x, y, 0f);
        pose.m_85841_(scale, scale, 1f);

        // Only when the quest file allows editing, a marker rectangle of at least 1x1 is drawn in
        // the image's colour and alpha over the image bounds.
        if (ClientQuestFile.INSTANCE.canEdit()) {
            int markerHeight = Math.max(1, height);
            int markerWidth = Math.max(1, width);
            Color4I markerColor = chapterImage.getColor().withAlpha(chapterImage.getAlpha());
            markerColor.draw(graphics, 0, 0, markerWidth, markerHeight);
        }

        // The recipe panel is placed below the image body. The mouse Y is shifted by the same
        // height so hover tests line up with the moved drawing.
        if (!settings.item().m_41619_()) {
            int elementBodyHeight = Math.max(1, height);

            pose.m_85836_();
            pose.m_252880_(0f, elementBodyHeight, 0f);

            // While a task detail is open, the mouse is moved a million pixels away, so no recipe
            // rect tests as hovered and no overlays appear.
            int renderMouseX = taskDetailOpen ? -1_000_000 : localMouseX;
            int renderMouseY = taskDetailOpen ? -1_000_000 : (localMouseY - elementBodyHeight);

            // The chapter image is the element identity, so each image keeps its own tab and
            // recipe selection. Passing null for the overlay renderer keeps JEI's default
            // overlays.
            draw(
                    graphics,
                    AREA_W,
                    AREA_H,
                    renderMouseX,
                    renderMouseY,
                    settings.item(),
                    settings.displayMode(),
                    settings.recipeTypeId(),
                    chapterImage,
                    settings.resolvedRecipeIndex(),
                    settings.compactMode(),
                    null
            );

            // This pop matches the inner push, and the outer one follows. Both must stay paired so
            // the transform does not carry into later chapter drawing.
            pose.m_85849_();
        }

        pose.m_85849_();
        ci.cancel();
    }
}
