/*
 * Lets a recipe book controller show Biomancy bio forging recipes, through reflection only, when
 * both biomancy and nerb are loaded. collectRecipes walks every recipe in the client level's
 * RecipeManager, keeps the bio forging ones of the active tab, or all of them on a tab whose
 * enumId ends in _search, wraps each in its own RecipeCollection and refills that collection's
 * fits and craftable sets. applySearch can then narrow the list, and setShownRecipes passes it to
 * the controller. Biomancy classes, methods and fields are looked up by name on first use and kept
 * in static fields or FIELD_CACHE; a reflective failure yields a fallback value or a no-op instead
 * of an exception.
 */
package com.sydaria.client.biomancy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.recipebook.RecipeCollection;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.searchtree.SearchRegistry;
import net.minecraft.client.searchtree.SearchTree;
import net.minecraft.stats.RecipeBook;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.fml.ModList;

public final class BioForgeRecipeBookCompat {
    //Biomancy + NERB 配方书控制器 反射兼容助手 - Reflection compatibility helper for Biomancy + NERB Recipe Book Controller

    private static final String[] RECIPE_COLLECTION_FITS_FIELDS = {"fitsDimensions", "f_100494_"};//匹配维度尺寸字段 - "Matches size"
    /**
     * Each array holds the candidate names of one RecipeCollection field; getDeclaredField tries
     * them left to right, so either naming of the field is found.
     */
    private static final String[] RECIPE_COLLECTION_CRAFTABLE_FIELDS = {"craftable", "f_100493_"};//可制作字段-"Craftable"
    private static final String BIOMANCY_CONFIG_CLASS = "com.github.elenterius.biomancy.BiomancyConfig";//Biomancy 配置类-"Biomancy Configuration Class"
    private static final String BIO_FORGING_RECIPE_CLASS = "com.github.elenterius.biomancy.crafting.recipe.BioForgingRecipe";//生物锻造配方类-"Biological Forging Recipe Class"
    private static final String ITEM_STACK_COUNTER_CLASS = "com.github.elenterius.biomancy.util.ItemStackCounter";//物品堆栈计数器类-"ItemStack Counter Class"
    private static final String MOD_RECIPE_BOOK_TYPES_CLASS = "com.github.elenterius.biomancy.init.ModRecipeBookTypes";//模组配方书类型类-"Mod Recipe Book Types Class"
    /**
     * Computed once when the class is initialised, so the mods are checked only at that moment.
     */
    private static final boolean ENABLED = ModList.get().isLoaded("biomancy") && ModList.get().isLoaded("nerb");//检查Mod是否加载成功-"Check if the module was loaded successfully"
    /**
     * Outer key is the class searched, inner key the field name; only successful lookups are
     * stored.
     */
    private static final Map<Class<?>, Map<String, Field>> FIELD_CACHE = new HashMap<>();//类 -> 字段名缓存-"Class -> Field Name Cache"

    /**
     * This and the next three members are filled by ensureBioForgingRecipeReflection and, once
     * set, are never cleared.
     */
    private static Class<?> bioForgingRecipeClass;//生物锻造配方类-"BioForging Recipe Class"
    private static Method bioForgingRecipeGetTabMethod;//获取标签页方法-"GetTabMethod"
    private static Method bioForgingRecipeIsCraftableMethod;//方法是可制作的-"Method is craftable"
    private static Method bioForgeTabEnumIdMethod;//标签页枚举ID方法-"Tab enumId method"
    private static Object bioForgeRecipeBookType;//生物锻造配方类型-"BioForge Recipe Type"
    private static Method recipeBookIsFilteringMethod;//配方是否过滤方法-"Recipe Whether Filter Method"
    private static Field biomancyServerConfigField;//Biomancy 服务器配置-"Biomancy Server Configuration"
    private static Field biomancyRecipeProgressionField;//生物配方进展字段-"Biological Recipe Progression Field"
    private static Method biomancyConfigValueGetMethod;//配置值获取方法-"Configuration Value Get Method"
    /**
     * Resolved from the class of the first controller given to setShownRecipes and reused for
     * later calls.
     */
    private static Method controllerSetShownRecipesMethod;

    private BioForgeRecipeBookCompat() {
    }

    public static boolean isEnabled() {//是否启用Mod兼容功能
        return ENABLED;
    }

    /**
     * A null activeTab makes both isSearchTab and isRecipeInTab false, so the result is then
     * empty. Otherwise the result is a new ArrayList with one entry per matching recipe, in the
     * order m_44051_ yields them.
     */
    public static List<RecipeCollection> collectRecipes(LocalPlayer player, Object activeTab, Object itemCounter, RecipeBook recipeBook, boolean ignoreRecipeUnlock) {
        if (player.m_9236_() == null) {//客户端世界获取null表示未加入游戏
            return List.of();
        }
        RecipeManager recipeManager = player.m_9236_().m_7465_();
        List<RecipeCollection> collections = new ArrayList<>();
        boolean isSearchTab = isSearchTab(activeTab);
        //遍历所有配方 筛选出当前标签页的生物锻造配方 为每个配方建立配方集并更新其可制作状态-"Iterate over all recipes, keep the bio forging recipes of the active tab, wrap each in a recipe collection and update its craft state"
        for (Recipe<?> recipe : recipeManager.m_44051_()) {//获取所有配方
            if (!isBioForgingRecipe(recipe)) {
                continue;
            }
            if (!isSearchTab && !isRecipeInTab(recipe, activeTab)) {
                continue;
            }
            // One recipe per collection, so bio forging recipes are never grouped into a shared
            // entry.
            RecipeCollection collection = new RecipeCollection(player.m_9236_().m_9598_(), List.of(recipe));//一个RecipeCollection代表配方书中的一个条目（可能包含一个或多个同类配方）
            collection.m_100499_(recipeBook);
            updateCraftState(collection, itemCounter, recipeBook, ignoreRecipeUnlock);
            collections.add(collection);
        }
        return collections;
    }

    /**
     * An empty search string returns at once and leaves the list unchanged. Otherwise the list
     * itself is passed to m_231374_ under SearchRegistry.f_119943_ before that key's tree is
     * fetched. The query is lower-cased with Locale.ROOT, so it does not depend on the default
     * locale.
     */
    public static void applySearch(Minecraft client, List<RecipeCollection> recipes, String searchString) {
        if (searchString.isEmpty()) {
            return;
        }
        client.m_231374_(SearchRegistry.f_119943_, recipes);
        SearchTree<RecipeCollection> searchTree = client.m_231372_(SearchRegistry.f_119943_);
        Set<RecipeCollection> searchResult = new LinkedHashSet<>(searchTree.m_6293_(searchString.toLowerCase(Locale.ROOT)));
        // removeIf keeps the original order; the LinkedHashSet only serves the contains checks.
        recipes.removeIf(recipeCollection -> !searchResult.contains(recipeCollection));//非该搜索结果的项从recipes列表中移除-"Remove all non-matching items from the search results from the recipes list"
    }

    /**
     * Resolves BIO_FORGE once, then looks up a public isFiltering whose parameter type is exactly
     * that value's runtime class. Any reflective failure, including a missing class when Biomancy
     * is absent, returns false, so the caller treats the book as not filtering.
     */
    public static boolean isFilteringBioForge(RecipeBook recipeBook) {
        try {
            if (bioForgeRecipeBookType == null) {
                Class<?> recipeBookTypesClass = Class.forName(MOD_RECIPE_BOOK_TYPES_CLASS);
                Field bioForgeField = recipeBookTypesClass.getDeclaredField("BIO_FORGE");
                bioForgeField.setAccessible(true);
                bioForgeRecipeBookType = bioForgeField.get(null);
            }
            if (recipeBookIsFilteringMethod == null) {
                recipeBookIsFilteringMethod = RecipeBook.class.getMethod("isFiltering", bioForgeRecipeBookType.getClass());
            }
            return (Boolean) recipeBookIsFilteringMethod.invoke(recipeBook, bioForgeRecipeBookType);
        } catch (ReflectiveOperationException ignored) {
            return false;
        }
    }

    /**
     * With both mods loaded, progression is ignored if m_7500_ is true, and otherwise only when
     * the config reads false. An unreadable config counts as enabled, so progression then applies.
     */
    public static boolean shouldIgnoreProgression(LocalPlayer player) {
        // While the compat is off this is always true. The m_7500_ and config check run only
        // when both mods are loaded.
        if (!ENABLED) {
            return true;
        }
        return player.m_7500_() || !isBioForgeRecipeProgressionEnabled();
    }

    /**
     * The field is looked up only among those declared by the controller's exact runtime class,
     * not its superclasses, and is then cached. A missing field gives null, while a value of
     * another type makes cast throw a ClassCastException that is not caught here.
     */
    public static <T> T getControllerField(Object controller, String fieldName, Class<T> fieldType) {
        try {
            Field field = getDeclaredField(controller.getClass(), fieldName);
            return fieldType.cast(field.get(controller));
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }

    public static int getControllerIntField(Object controller, String fieldName) {
        try {
            Field field = getDeclaredField(controller.getClass(), fieldName);
            return field.getInt(controller);
        } catch (ReflectiveOperationException ignored) {
            return 0;
        }
    }

    public static Object getObjectField(Object target, String fieldName) {
        try {
            Field field = getDeclaredField(target.getClass(), fieldName);
            return field.get(target);
        } catch (ReflectiveOperationException ignored) {
            return null;
        }
    }

    /**
     * Not cached; looked up on every call in the target's own class. An exception thrown by the
     * invoked method arrives as InvocationTargetException, which is a
     * ReflectiveOperationException, so it is swallowed as well.
     */
    public static void invokeNoArgMethod(Object target, String methodName) {//反射调用无参方法-"Invoke a no-arg method reflectively"
        try {
            Method method = target.getClass().getDeclaredMethod(methodName);
            method.setAccessible(true);
            method.invoke(target);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    public static void setShownRecipes(Object controller, List<RecipeCollection> recipes) {
        try {
            if (controllerSetShownRecipesMethod == null) {
                controllerSetShownRecipesMethod = controller.getClass().getDeclaredMethod("setShownRecipes", List.class);
                controllerSetShownRecipesMethod.setAccessible(true);
            }
            controllerSetShownRecipesMethod.invoke(controller, recipes);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    /**
     * Reads the fits set directly; only when the field can't be found does it fall back to
     * m_100515_.
     */
    public static boolean hasFittingRecipes(RecipeCollection recipeCollection) {
        try {
            Set<?> fitsDimensions = getRecipeSet(recipeCollection, RECIPE_COLLECTION_FITS_FIELDS);
            return fitsDimensions != null && !fitsDimensions.isEmpty();
        } catch (ReflectiveOperationException ignored) {
            return recipeCollection.m_100515_();
        }
    }

    public static boolean hasCraftableRecipes(RecipeCollection recipeCollection) {
        try {
            Set<?> craftable = getRecipeSet(recipeCollection, RECIPE_COLLECTION_CRAFTABLE_FIELDS);
            return craftable != null && !craftable.isEmpty();
        } catch (ReflectiveOperationException ignored) {
            return recipeCollection.m_100512_();
        }
    }

    @SuppressWarnings("unchecked")
    private static Set<Recipe<?>> getRecipeSet(RecipeCollection recipeCollection, String... fieldNames) throws ReflectiveOperationException {
        Field field = getDeclaredField(RecipeCollection.class, fieldNames);
        return (Set<Recipe<?>>) field.get(recipeCollection);
    }

    /**
     * Both sets are fetched before the loop, so a missing field leaves the collection untouched. A
     * recipe counts as fitting only if m_8004_(0, 0) is true and the recipe is known, where known
     * means ignoreRecipeUnlock is set or m_12709_ accepts it. For example, with ignoreRecipeUnlock
     * false and an unknown recipe, the recipe is removed from both sets.
     */
    private static void updateCraftState(RecipeCollection recipeCollection, Object itemCounter, RecipeBook recipeBook, boolean ignoreRecipeUnlock) {
        try {
            Set<Recipe<?>> fitsDimensions = getRecipeSet(recipeCollection, RECIPE_COLLECTION_FITS_FIELDS);
            Set<Recipe<?>> craftable = getRecipeSet(recipeCollection, RECIPE_COLLECTION_CRAFTABLE_FIELDS);
            for (Recipe<?> recipe : recipeCollection.m_100516_()) {
                boolean isRecipeKnown = ignoreRecipeUnlock || recipeBook.m_12709_(recipe);
                boolean canFit = recipe.m_8004_(0, 0) && isRecipeKnown;//填充合适
                if (canFit) {
                    fitsDimensions.add(recipe);
                } else {
                    fitsDimensions.remove(recipe);
                }
                // Requiring canFit keeps the craftable set a subset of the fits set.
                if (canFit && isCraftable(recipe, itemCounter)) {
                    craftable.add(recipe);
                } else {
                    craftable.remove(recipe);
                }
            }
        } catch (ReflectiveOperationException ignored) {
        }
    }

    /**
     * Names are tried in order, and the first cached or found field wins. Failed names are not
     * cached: with only f_100494_ present, each call for the fits field misses fitsDimensions in
     * the cache, fails that lookup again, then hits f_100494_ in the cache. If every name fails,
     * the last exception is rethrown; with no names, a NoSuchFieldException carrying the class
     * name is thrown.
     */
    private static Field getDeclaredField(Class<?> ownerClass, String... fieldNames) throws ReflectiveOperationException {//反射获取某个类中声明的字段 不限制访问修饰符 并进行缓存复用
        Map<String, Field> classFieldCache = FIELD_CACHE.computeIfAbsent(ownerClass, key -> new HashMap<>());
        ReflectiveOperationException lastException = null;
        for (String fieldName : fieldNames) {
            Field field = classFieldCache.get(fieldName);
            if (field != null) {
                return field;
            }
            try {
                field = ownerClass.getDeclaredField(fieldName);//getField()只能访问公开字段
                field.setAccessible(true);
                classFieldCache.put(fieldName, field);//将结果缓存
                return field;
            } catch (ReflectiveOperationException exception) {
                lastException = exception;
            }
        }
        if (lastException != null) {
            throw lastException;
        }
        throw new NoSuchFieldException(ownerClass.getName());
    }

    /**
     * A null counter, or a recipe that is not a bio forging recipe, is never craftable; otherwise
     * Biomancy's isCraftable decides.
     */
    private static boolean isCraftable(Recipe<?> recipe, Object itemCounter) {
        if (itemCounter == null) {
            return false;
        }
        try {
            ensureBioForgingRecipeReflection();
            if (!bioForgingRecipeClass.isInstance(recipe)) {
                return false;
            }
            return (Boolean) bioForgingRecipeIsCraftableMethod.invoke(recipe, itemCounter);
        } catch (ReflectiveOperationException ignored) {
            return false;
        }
    }

    private static boolean isRecipeInTab(Recipe<?> recipe, Object activeTab) {
        if (activeTab == null) {
            return false;
        }
        try {
            ensureBioForgingRecipeReflection();
            // Compared with equals against the recipe's getTab result; a null activeTab was
            // already answered false.
            Object recipeTab = bioForgingRecipeGetTabMethod.invoke(recipe);
            return activeTab.equals(recipeTab);
        } catch (ReflectiveOperationException ignored) {
            return false;
        }
    }

    /**
     * A tab counts as a search tab when its enumId ends in _search; a null tab or a failure means
     * it is not one.
     */
    private static boolean isSearchTab(Object activeTab) {
        if (activeTab == null) {
            return false;
        }
        try {
            ensureBioForgingRecipeReflection();
            String enumId = (String) bioForgeTabEnumIdMethod.invoke(activeTab);
            return enumId.endsWith("_search");
        } catch (ReflectiveOperationException ignored) {
            return false;
        }
    }

    private static boolean isBioForgingRecipe(Recipe<?> recipe) {
        try {
            ensureBioForgingRecipeReflection();
            return bioForgingRecipeClass.isInstance(recipe);
        } catch (ReflectiveOperationException ignored) {
            return false;
        }
    }

    /**
     * Follows BiomancyConfig.SERVER, then its doBioForgeRecipeProgression value, then that value's
     * get(). The three members are cached, but SERVER and the value are read anew each call, so a
     * replaced config object is still seen. A non-Boolean result or any reflective failure yields
     * true.
     */
    private static boolean isBioForgeRecipeProgressionEnabled() {
        try {
            if (biomancyServerConfigField == null) {
                Class<?> biomancyConfigClass = Class.forName(BIOMANCY_CONFIG_CLASS);
                biomancyServerConfigField = biomancyConfigClass.getDeclaredField("SERVER");
                biomancyServerConfigField.setAccessible(true);
            }
            Object serverConfig = biomancyServerConfigField.get(null);
            if (biomancyRecipeProgressionField == null) {
                biomancyRecipeProgressionField = serverConfig.getClass().getDeclaredField("doBioForgeRecipeProgression");
                biomancyRecipeProgressionField.setAccessible(true);
            }
            Object configValue = biomancyRecipeProgressionField.get(serverConfig);
            if (biomancyConfigValueGetMethod == null) {
                biomancyConfigValueGetMethod = configValue.getClass().getMethod("get");
            }
            Object value = biomancyConfigValueGetMethod.invoke(configValue);
            return value instanceof Boolean booleanValue ? booleanValue : true;
        } catch (ReflectiveOperationException ignored) {
            return true;
        }
    }

    /**
     * Each member is resolved only while it is still null, in order. If one step throws, the later
     * ones stay null and the next call resumes at the failed step. enumId is looked up on getTab's
     * declared return type.
     */
    private static void ensureBioForgingRecipeReflection() throws ReflectiveOperationException {
        if (bioForgingRecipeClass == null) {
            bioForgingRecipeClass = Class.forName(BIO_FORGING_RECIPE_CLASS);
        }
        if (bioForgingRecipeGetTabMethod == null) {
            bioForgingRecipeGetTabMethod = bioForgingRecipeClass.getMethod("getTab");
        }
        if (bioForgingRecipeIsCraftableMethod == null) {
            Class<?> itemStackCounterClass = Class.forName(ITEM_STACK_COUNTER_CLASS);
            bioForgingRecipeIsCraftableMethod = bioForgingRecipeClass.getMethod("isCraftable", itemStackCounterClass);
        }
        if (bioForgeTabEnumIdMethod == null) {
            bioForgeTabEnumIdMethod = bioForgingRecipeGetTabMethod.getReturnType().getMethod("enumId");
        }
    }


}
