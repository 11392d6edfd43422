/*
 * Builds and serves client-side lookup tables that map each registered item to the schematics that
 * can apply to it, the slot array of each schematic, and the material categories behind each
 * match. rebuildSchematicCache fills all three static maps from the loaded material and schematic
 * data, so the getters return empty results until it has run, and again after each rebuild clears
 * them. rebuildMaterialCache is separate: it recomputes matching materials for one stack on every
 * call and returns a colored category label string. The maps are plain HashMaps that callers get
 * directly and may change.
 */
package com.calravo.tetra.material;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

import se.mickelus.tetra.data.DataManager;
import se.mickelus.tetra.module.data.MaterialData;
import se.mickelus.tetra.module.schematic.OutcomeDefinition;

/**
 * The whole class is limited to the client distribution, which the use of I18n for translated
 * category labels requires.
 */
@OnlyIn(Dist.CLIENT)
public class materialMap {

    /**
     * Returns a map from schematic key string to the categories that linked this item to that
     * schematic, as filled in by rebuildSchematicCache.
     */
    public static Map<String, Set<String>> getCategoriesForItem(Item item) {
        Map<String, Set<String>> result = SCHEMATIC_CATEGORY_CACHE.get(item);
        if (result != null) {
            return result;
        }

        // fall back to matching by registry name
        ResourceLocation registryName = ForgeRegistries.ITEMS.getKey(item);
        // When the direct lookup misses, every cached item's registry name is compared with this
        // item's, and the first equal one wins; this is a linear scan over the whole cache.
        if (registryName != null) {
            for (Map.Entry<Item, Map<String, Set<String>>> entry : SCHEMATIC_CATEGORY_CACHE.entrySet()) {
                ResourceLocation entryName = ForgeRegistries.ITEMS.getKey(entry.getKey());
                if (registryName.equals(entryName)) {
                    return entry.getValue();
                }
            }
        }
        // An item with no registry name or no match gets an immutable empty map, so callers must
        // not add to the result in that case.
        return Collections.emptyMap();
    }

    /**
     * Colors for category labels, chosen by hash. GOLD and LIGHT_PURPLE each appear twice, so
     * those two colors come up more often than the others.
     */
    public static final ChatFormatting[] SAFE_COLOR_POOL = {
            ChatFormatting.DARK_RED,
            ChatFormatting.RED,
            ChatFormatting.GOLD,
            ChatFormatting.YELLOW,
            ChatFormatting.DARK_GREEN,
            ChatFormatting.GREEN,
            ChatFormatting.GOLD,
            ChatFormatting.AQUA,
            ChatFormatting.DARK_AQUA,
            ChatFormatting.BLUE,
            ChatFormatting.LIGHT_PURPLE,
            ChatFormatting.DARK_PURPLE,
            ChatFormatting.LIGHT_PURPLE,
            ChatFormatting.GRAY,
            ChatFormatting.DARK_GRAY
    };
    /**
     * Builds a colored, comma-separated list of the categories of all materials matching the stack.
     * @param stack the candidate to match materials against
     * @return the formatted category list, or an empty string if no material matches
     */
    public static String rebuildMaterialCache(ItemStack stack) {
        // Keeps every material whose predicate is non-null and whose m_45049_ returns true for the
        // stack. Map keys become the MaterialData values, so only their categories matter below.
        Map<MaterialData, ResourceLocation> map = DataManager.instance.materialData.getData().entrySet().stream()
                .filter(d -> d.getValue().material.getPredicate() != null &&
                        d.getValue().material.getPredicate().m_45049_(stack))
                .collect(Collectors.toMap(
                        Map.Entry::getValue,
                        Map.Entry::getKey
                ));
        List<MaterialData> MaterialList = map.keySet().stream().toList();

        // An empty string, not null, signals that no material matched.
        if (MaterialList.isEmpty()) {return "";}

        // Format the category names into translated strings
        String combinedCategories = MaterialList.stream()
                .map(MatD -> MatD.category)
                .filter(Objects::nonNull)
                .distinct()
                .map(category -> {
                    // Each distinct non-null category is turned into the translation key
                    // "tetra.variant_category.<category>.label" and resolved with m_118938_.
                    String translatedName = I18n.m_118938_(
                            "tetra.variant_category." + category + ".label",
                            new Object[0]
                    );

                    // pick a color from the pool based on the category's hash
                    int index = Math.abs(Objects.hashCode(category)) % SAFE_COLOR_POOL.length;
                    // Example: a category whose hashCode is -20 gives abs 20, and 20 % 15 = 5,
                    // which picks GREEN. The same category always gets the same color.
                    ChatFormatting color = SAFE_COLOR_POOL[index];

                    // Concatenating the ChatFormatting value puts its formatting code in front of
                    // the label. The joining separator is prefixed with GRAY, so the commas appear
                    // gray between the colored names.
                    return color + translatedName;
                })
                .collect(Collectors.joining(ChatFormatting.GRAY + ", "));
        return  combinedCategories;
    }

    // --- Item -> Schematics Maps ---
    public static Map<Item, Set<String>> SCHEMATIC_CACHE = new HashMap<>();
    /**
     * Item to schematic key to that schematic's slots array. A later match for the same pair
     * overwrites the entry with the same array.
     */
    public static Map<Item, Map<String, String[]>> SCHEMATIC_SLOTS_CACHE = new HashMap<>();
    /**
     * Item to schematic key to the categories through which the item matched that schematic.
     */
    public static Map<Item, Map<String, Set<String>>> SCHEMATIC_CATEGORY_CACHE = new HashMap<>();

    /**
     * Retrieves the set of schematic keys applicable to the stack's item.
     *
     * @param stack The ItemStack to check.
     * @return A Set of schematic key strings.
     **/
    public static Set<String> getSchematicsForItem(ItemStack stack) {
        // Items never reached by rebuildSchematicCache get an immutable empty set.
        return SCHEMATIC_CACHE.getOrDefault(stack.m_41720_(), Collections.emptySet());
    }

    /**
     * Hands out the live map itself, so changes made by callers show up in getSchematicsForItem.
     */
    public static Map<Item, Set<String>> getSchematicCache() {
        return SCHEMATIC_CACHE;
    }

    /**
     * Rebuilds the reverse cache mapping Items to Schematics
     */
    public static void rebuildSchematicCache() {
        // All three caches are cleared together, so no entry from earlier data survives a rebuild.
        SCHEMATIC_CACHE.clear();
        SCHEMATIC_SLOTS_CACHE.clear();
        SCHEMATIC_CATEGORY_CACHE.clear();

        // We'll build up an item->categories registry first, then resolve schematics
        Map<Item, Set<String>> itemToCategories = new HashMap<>();
        // Also build reverse map: item -> specific material ResourceLocations
        Map<Item, Set<ResourceLocation>> itemToSpecificMaterials = new HashMap<>();

        // Step one tests every material predicate against every registered item. Step two resolves
        // each schematic's references against those results.
        Map<ResourceLocation, MaterialData> materialDataMap =
                DataManager.instance.materialData.getData();

        // Gather every item's matching materials from material predicate.
        net.minecraftforge.registries.ForgeRegistries.ITEMS.getValues().forEach(item -> {
            // Each item is tested with the stack that m_7968_ returns for it.
            ItemStack stack = item.m_7968_();
            Set<String> categories = new HashSet<>();
            Set<ResourceLocation> specificMats = new HashSet<>();

            // A matching material always adds its location to specificMats, but it adds a category
            // only when one is set. So an item can have specific materials and no categories.
            materialDataMap.forEach((matLoc, matData) -> {
                // Safe check for material predicate
                if (matData.material != null
                        && matData.material.getPredicate() != null
                        && matData.material.getPredicate().m_45049_(stack)) {

                    if (matData.category != null) {
                        categories.add(matData.category);
                    }
                    specificMats.add(matLoc);
                }
            });

            // Only items with at least one match are stored. Later lookups therefore return null
            // rather than an empty set.
            if (!categories.isEmpty()) {
                itemToCategories.put(item, categories);
            }
            if (!specificMats.isEmpty()) {
                itemToSpecificMaterials.put(item, specificMats);
            }
        });

        DataManager.instance.schematicData.getData().forEach((schematicKey, schematic) -> {

            // skip schematics without outcomes
            if (schematic.outcomes == null) {
                // A schematic with null outcomes is skipped entirely, even if it lists applicable
                // materials.
                return;
            }

            String schematicKeyStr = schematicKey.toString();
            // The same slots array is stored for every item that matches this schematic.
            String[] slots = schematic.slots;

            // --- 1. APPLICABLE MATERIALS ---

            if (schematic.applicableMaterials != null && schematic.applicableMaterials.length > 0) {

                // If any "#" reference exists, the third pass is skipped. Plain item IDs in that
                // schematic are then ignored.
                boolean hasCategoryRef = false;

                // First pass: categories (registers slots and category tags)
                // (#Category)
                for (String matRef : schematic.applicableMaterials) {
                    if (matRef.startsWith("#")) {
                        hasCategoryRef = true;
                        String category = matRef.substring(1);

                        // iterate over pre-computed item/category map
                        itemToCategories.forEach((item, cats) -> {
                            // In this pass only the referenced category is recorded for the item,
                            // not all of the item's categories.
                            if (cats.contains(category)) {
                                SCHEMATIC_CACHE
                                        .computeIfAbsent(item, k -> new HashSet<>())
                                        .add(schematicKeyStr);

                                SCHEMATIC_SLOTS_CACHE
                                        .computeIfAbsent(item, k -> new HashMap<>())
                                        .put(schematicKeyStr, slots);

                                SCHEMATIC_CATEGORY_CACHE
                                        .computeIfAbsent(item, k -> new HashMap<>())
                                        .computeIfAbsent(schematicKeyStr, k -> new HashSet<>())
                                        .add(category);
                            }
                        });
                    }
                }

                // Second pass: specific materials by path (!specific/path)
                // resolve via itemToSpecificMaterials; search Item keys directly
                for (String matRef : schematic.applicableMaterials) {
                    // "!" references match material locations by path. Example: "!iron" matches
                    // the paths "iron" and "metal/iron" but not "wrought_iron".
                    if (matRef.startsWith("!")) {
                        String materialName = matRef.substring(1);

                        // Find items that have any specific material matching the material name
                        for (Map.Entry<Item, Set<ResourceLocation>> entry : itemToSpecificMaterials.entrySet()) {
                            Item item = entry.getKey();
                            boolean matches = entry.getValue().stream().anyMatch(loc -> {
                                String path = loc.m_135815_();
                                // match either exact path or final path segment
                                return path.equals(materialName) || path.endsWith("/" + materialName);
                            });

                            if (matches) {
                                // This item is applicable via a specific material
                                SCHEMATIC_CACHE
                                        .computeIfAbsent(item, k -> new HashSet<>())
                                        .add(schematicKeyStr);

                                SCHEMATIC_SLOTS_CACHE
                                        .computeIfAbsent(item, k -> new HashMap<>())
                                        .put(schematicKeyStr, slots);

                                // If the item also has categories, register them as well
                                Set<String> categories = itemToCategories.get(item);
                                // An item matched this way records every category it has, not only
                                // one tied to the referenced material.
                                if (categories != null && !categories.isEmpty()) {
                                    for (String cat : categories) {
                                        SCHEMATIC_CATEGORY_CACHE
                                                .computeIfAbsent(item, k -> new HashMap<>())
                                                .computeIfAbsent(schematicKeyStr, k -> new HashSet<>())
                                                .add(cat);
                                    }
                                }
                            }
                        }
                    }
                }

                // Third pass (only without category refs): item IDs (name:item) resolved via the item registry,
                // cross-referencing the category map for tags
                if (!hasCategoryRef) 
                {
                    
                    // Any reference without a "#" or "!" prefix is read as an item registry ID.
                    for (String matRef : schematic.applicableMaterials) {
                        if (!matRef.startsWith("#") && !matRef.startsWith("!")) 
                        {
                            
                            // A null result from m_135820_ or an unregistered ID skips the
                            // reference without any error.
                            ResourceLocation itemLoc = ResourceLocation.m_135820_(matRef);
                            if (itemLoc != null) 
                            { 
                                Item item = ForgeRegistries.ITEMS.getValue(itemLoc);
                                if (item != null) 
                                {
                                    SCHEMATIC_CACHE
                                            .computeIfAbsent(item, k -> new HashSet<>())
                                            .add(schematicKeyStr);
                                    SCHEMATIC_SLOTS_CACHE
                                            .computeIfAbsent(item, k -> new HashMap<>())
                                            .put(schematicKeyStr, slots);

                                    Set<String> categories = itemToCategories.get(item);
                                    if (categories != null && !categories.isEmpty()) 
                                    {
                                        for (String cat : categories) 
                                        {
                                            SCHEMATIC_CATEGORY_CACHE
                                                    .computeIfAbsent(item, k -> new HashMap<>())
                                                    .computeIfAbsent(schematicKeyStr, k -> new HashSet<>())
                                                    .add(cat);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } 
            else 
            {
                // --- 2. FALLBACK: no applicable materials defined, derive items from the outcomes' materials. ---
                for (OutcomeDefinition outcome : schematic.outcomes) {
                    if (outcome.material != null) {

                        // Fallback case: schematics with no applicable materials take their items
                        // from each outcome's material stacks. Outcomes with no material, or a
                        // null stack array, add nothing.
                        ItemStack[] stacks = outcome.material.getApplicableItemStacks();
                        if (stacks == null) 
                            continue;

                        for (ItemStack applicableStack : stacks) {
                            // Stacks for which m_41619_ returns true are skipped.
                            if (applicableStack.m_41619_()) 
                                continue;

                            Item item = applicableStack.m_41720_();

                            SCHEMATIC_CACHE
                                    .computeIfAbsent(item, k -> new HashSet<>())
                                    .add(schematicKeyStr);

                            SCHEMATIC_SLOTS_CACHE
                                    .computeIfAbsent(item, k -> new HashMap<>())
                                    .put(schematicKeyStr, slots);

                            // As in the other passes, the item's full category set from step one
                            // is attached to this schematic.
                            Set<String> categories = itemToCategories.get(item);
                            if (categories != null && !categories.isEmpty()) 
                            {
                                for (String cat : categories) 
                                {
                                    SCHEMATIC_CATEGORY_CACHE
                                            .computeIfAbsent(item, k -> new HashMap<>())
                                            .computeIfAbsent(schematicKeyStr, k -> new HashSet<>())
                                            .add(cat);
                                }
                            }
                        }
                    }
                }
            }
        });
    }
}
