/*
 * Builds lookup tables from Tetra schematic definitions and scrolls, then uses them to add slot
 * hints to scroll tooltips. init hooks onSchematicReload into schematic data reloads; that method
 * clears every table and cache, walks each definition's requirement tree through reflected private
 * fields to collect lock, module and improvement keys, and then indexes every known scroll by its
 * definitions, upgrade schematics, slots and key-to-slot map. onItemTooltip reads a scroll's data,
 * takes lines from a 64-entry cache or builds them with computeTooltips from locked2Schematic and
 * slot2Item, and inserts them under the first tooltip line. The tables live on the memoized
 * INSTANCE.
 */
package com.telnevan.util;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.tetra.modify.data.ScrollDataManager;
import net.syvalix.morerequirement.data.MRDataManager;

import se.mickelus.tetra.blocks.scroll.ScrollData;
import se.mickelus.tetra.blocks.scroll.ScrollItem;
import se.mickelus.tetra.data.DataManager;
import se.mickelus.tetra.items.modular.ModularItem;
import se.mickelus.tetra.module.SchematicRegistry;
import se.mickelus.tetra.module.data.ImprovementData;
import se.mickelus.tetra.module.data.MaterialMultiplier;
import se.mickelus.tetra.module.data.MaterialVariantData;
import se.mickelus.tetra.module.data.VariantData;
import se.mickelus.tetra.module.schematic.SchematicDefinition;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;
import se.mickelus.tetra.module.schematic.requirement.AndRequirement;
import se.mickelus.tetra.module.schematic.requirement.CraftingRequirement;
import se.mickelus.tetra.module.schematic.requirement.LockedRequirement;
import se.mickelus.tetra.module.schematic.requirement.ModuleRequirement;
import se.mickelus.tetra.module.schematic.requirement.OrRequirement;

public class IScrollTooltipHandler {
    // 解决约束状态与锻造模块的LUT
    public static Supplier<IScrollTooltipHandler> INSTANCE = Suppliers.memoize(IScrollTooltipHandler::new);
    /**
     * Lock key, as LockedRequirement key toString, to every definition whose requirement tree
     * contains it; scrolls look up their schematic ResourceLocations here by string form.
     */
    public Multimap<String, SchematicDefinition> locked2Schematic = HashMultimap.create();
    public Multimap<SchematicDefinition, String> schematic2module = HashMultimap.create();
    public Multimap<String, SchematicDefinition> improvement2Schematic = HashMultimap.create();
    // 解决卷轴与锻造阶段的LUT
    public Map<ScrollData, UpgradeSchematic[]> ScrollData2UpgradeSchematics = new HashMap<>();
    public Map<ScrollData, List<String>> ScrollData2allSlot = new HashMap<>();
    public Map<ScrollData, Map<String, String>> ScrollData2KeyToSlot = new HashMap<>();
    public Map<ScrollData, SchematicDefinition[]> ScrollData2schematicDefinitions = new HashMap<>();
    public Map<UpgradeSchematic, SchematicDefinition> UpgradeSchematics2schematicDefinitions = new HashMap<>();
    // 解决锻造模块的variant拓展
    // 材料变体数据
    public Multimap<String, MaterialVariantData> moduleKey2materialVariantData = HashMultimap.create();
    public Map<String, VariantData[]> moduleKey2materialVariantDataS = new HashMap<>();
    // 提取物
    public Multimap<String, MaterialMultiplier> moduleKey2Extracts = HashMultimap.create();
    // 涂层
    public Map<ResourceLocation, ImprovementData[]> ImprovementVariantDataPre = new HashMap<>();
    public Map<String, ResourceLocation> ImprovementVariantDataPost = new HashMap<>();
    // 自己用的
    public ScrollData[] allScrolls;
    /**
     * Slot key to the modular items declaring it as a major or minor module key; filled only by
     * the first reload that finds it empty and never cleared.
     */
    public Multimap<String, ModularItem> slot2Item = HashMultimap.create();

    public static Field and, or;
    public static Field module;
    static {
        try {
            // Resolved once at class load; a missing field raises RuntimeException and class
            // initialization fails, so the getters below never see a null Field.
            and = AndRequirement.class.getDeclaredField("requirements");
            and.setAccessible(true);
            or = OrRequirement.class.getDeclaredField("requirements");
            or.setAccessible(true);
            module = ModuleRequirement.class.getDeclaredField("moduleKey");
            module.setAccessible(true);

        } catch(NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }

    public static void init() {
        // Registers a method reference bound to the singleton, so each later schematic data reload
        // clears and rebuilds its tables.
        DataManager.instance.schematicData.onReload(INSTANCE.get()::onSchematicReload);
    }

    /**
     * 获取子需求列表
     */
    private static List<CraftingRequirement> getSubRequirements(CraftingRequirement requirement) {
        try {
            // Anything not an AndRequirement is read through the OrRequirement field; the compute
            // methods call this only for And or Or requirements.
            Field field = requirement instanceof AndRequirement ? and : or;
            Object result = field.get(requirement);

            // Accepts the field as a List or an array; any other value or an access failure gives
            // an empty list, so that branch adds no keys.
            if(result instanceof List) {
                return (List<CraftingRequirement>) result;
            } else if(result instanceof CraftingRequirement[]) {
                return Arrays.asList((CraftingRequirement[]) result);
            }

            return List.of();
        } catch(IllegalAccessException e) {
            return List.of();
        }
    }

    // 通过反射读取 ModuleRequirement 的 moduleKey
    public static String getModuleKey(CraftingRequirement schematic, String[] keySuffixes) {
        try {
            // keySuffixes is not read; an access failure returns null, which computeModule drops.
            return (String) module.get(schematic);
        } catch(IllegalAccessException e) {
            return null;
        }
    }

    /**
     * Keyed by requirement object and weakly held, so entries can go once a requirement is
     * unreferenced; onSchematicReload clears both so reloaded trees are walked again.
     */
    private static final Map<CraftingRequirement, List<String>> lockedCache = new WeakHashMap<>();
    private static final Map<CraftingRequirement, List<String>> moduleCache = new WeakHashMap<>();

    /**
     * 获取锁定约束列表（带缓存）
     */
    public static List<String> getLocked(CraftingRequirement requirement) {
        return lockedCache.computeIfAbsent(requirement, r -> computeLocked(r));
    }

    private static List<String> computeLocked(CraftingRequirement requirement) {
        List<String> locked = new java.util.ArrayList<>();
        // Example: And(Locked a, Or(Locked b, Module m)) gives [a, b]; a bare LockedRequirement
        // gives its key alone, and any other type gives an empty list.
        if(requirement instanceof AndRequirement || requirement instanceof OrRequirement) {
            List<CraftingRequirement> subs = getSubRequirements(requirement);
            for(CraftingRequirement sub : subs) {
                locked.addAll(getLocked(sub));
            }
        } else if(requirement instanceof LockedRequirement lockedReq) {
            return List.of(lockedReq.key.toString());
        }
        return locked;
    }

    /**
     * 获取模块键列表（带缓存）
     */
    public static List<String> getModule(CraftingRequirement requirement, String[] keySuffixes) {
        // The result depends only on the requirement tree, since getModuleKey ignores keySuffixes,
        // so caching by requirement alone returns the same list either way.
        return moduleCache.computeIfAbsent(requirement, r -> computeModule(r, keySuffixes));
    }

    private static List<String> computeModule(CraftingRequirement requirement, String[] keySuffixes) {
        List<String> modules = new java.util.ArrayList<>();
        // Example: Or(Module k1, And(Module k2, Locked a)) gives [k1, k2]; a ModuleRequirement
        // whose key cannot be read adds nothing.
        if(requirement instanceof AndRequirement || requirement instanceof OrRequirement) {
            List<CraftingRequirement> subs = getSubRequirements(requirement);
            for(CraftingRequirement sub : subs) {
                modules.addAll(getModule(sub, keySuffixes));
            }
        } else if(requirement instanceof ModuleRequirement) {
            String moduleKey = getModuleKey(requirement, keySuffixes);
            if(moduleKey != null) return List.of(moduleKey);
        }
        return modules;
    }

    /**
     * Steps run in order: clear tables and caches, build slot2Item once, index every definition's
     * keys, collect all scrolls, then index each scroll, which reads locked2Schematic filled in
     * the definition loop.
     */
    public void onSchematicReload() {
        // 清洗
        locked2Schematic.clear();
        schematic2module.clear();
        improvement2Schematic.clear();
        ScrollData2UpgradeSchematics.clear();
        ScrollData2allSlot.clear();
        ScrollData2KeyToSlot.clear();
        ScrollData2schematicDefinitions.clear();
        lockedCache.clear();
        moduleCache.clear();
        tooltipCache.clear();

        UpgradeSchematic[] upgradeSchematics = SchematicRegistry.getAllSchematics().toArray(UpgradeSchematic[]::new);
        Map<String, UpgradeSchematic> upgradeSchematicByKey = Arrays.stream(upgradeSchematics)
                .collect(Collectors.toMap(UpgradeSchematic::getKey, s -> s, (a, b) -> a));
        // Reads the singleton's table, which the definition loop writes and the per-scroll step
        // reads.
        Multimap<String, SchematicDefinition> locked2Schematic = INSTANCE.get().locked2Schematic;
        // slot 2 item
        if(slot2Item.isEmpty()) {
            for(Item item : ForgeRegistries.ITEMS.getValues()) {
                if(item instanceof ModularItem modularItem) {
                    // Both major and minor keys of each ModularItem are read with
                    // ItemStack.f_41583_ as the argument and map to that item.
                    for(String key : modularItem.getMajorModuleKeys(ItemStack.f_41583_)) {
                        slot2Item.put(key, modularItem);
                    }
                    for(String key : modularItem.getMinorModuleKeys(ItemStack.f_41583_)) {
                        slot2Item.put(key, modularItem);
                    }
                }
            }
        }
        // 遍历锻造
        for(SchematicDefinition value : DataManager.instance.schematicData.getData().values()) {
            // 锁定约束...
            for(String lockedKey : getLocked(value.requirement)) {
                locked2Schematic.put(lockedKey, value);
            }
            for(String moduleKey : getModule(value.requirement, value.keySuffixes)) {
                schematic2module.put(value, moduleKey);
            }
            // 数据记录涂层
            Arrays.stream(value.outcomes).forEach(outcome -> outcome.improvements.keySet()
                    .forEach(improvementKey -> improvement2Schematic.put(improvementKey, value)));
        }
        // 卷轴染色
        Stream<ScrollData> stream3 = ScrollDataManager.scrollData.stream().flatMap(Stream::of);
        Stream<ScrollData> stream1 = MRDataManager.instance.scrolls.getData().values().stream().flatMap(Stream::of);
        // Each creative-tab scroll stack is read back into ScrollData; stacks that read as null
        // and scrolls with crafting effects are dropped.
        Stream<ScrollData> stream2 = ScrollItem.instance.getCreativeTabItems().stream()
                .map(ScrollData::read)
                .filter(Objects::nonNull)
                .filter(scrollData -> scrollData.craftingEffects.isEmpty());

        allScrolls = Stream.concat(Stream.concat(stream1, stream2), stream3)
                .toArray(ScrollData[]::new);
        // 预先染色
        for(ScrollData scroll : allScrolls) {
            // 1. 收集所有SchematicDefinition
            SchematicDefinition[] schematicDefinitions = scroll.schematics.stream()
                    .map(ResourceLocation::toString)
                    .map(locked2Schematic::get)
                    .flatMap(Collection::stream)
                    .toArray(SchematicDefinition[]::new);

            // 2. 收集所有key（带后缀）用于过滤
            Set<String> allKeysSet = new HashSet<>(schematicDefinitions.length * 2);
            // Match keys are the key plus its first suffix, e.g. key a/ with suffixes [x, y] gives
            // a/x; definitions without a key are skipped.
            for(SchematicDefinition def : schematicDefinitions) {
                if(def.key == null)
                    continue;
                String key = def.key;
                if(def.keySuffixes != null && def.keySuffixes.length > 0) {
                    key += def.keySuffixes[0];
                }
                allKeysSet.add(key);
            }

            // 3. 收集所有slot
            Set<String> allSlotSet = new LinkedHashSet<>(schematicDefinitions.length * 2);
            for(SchematicDefinition def : schematicDefinitions) {
                if(def.slots == null)
                    continue;
                Collections.addAll(allSlotSet, def.slots);
            }
            List<String> allSlot = new ArrayList<>(allSlotSet);

            // 4. 构建key到slot的映射
            Map<String, String> keyToSlot = new HashMap<>(schematicDefinitions.length);
            for(SchematicDefinition def : schematicDefinitions) {
                if(def.key == null || def.slots == null || def.slots.length <= 0)
                    continue;
                // putIfAbsent keeps the first definition's first slot for each unsuffixed key;
                // definitions lacking a key or slots are skipped.
                keyToSlot.putIfAbsent(def.key, def.slots[0]);
            }

            // 5. 通过key过滤UpgradeSchematics（保持原始顺序）
            List<UpgradeSchematic> filtered = new ArrayList<>();
            for(UpgradeSchematic schematic : upgradeSchematics) {
                if(allKeysSet.contains(schematic.getKey())) {
                    filtered.add(schematic);
                }
            }
            // 6.排序
            filtered.sort(Comparator.comparing(UpgradeSchematic::getName));
            UpgradeSchematic[] allSchematics = filtered.toArray(UpgradeSchematic[]::new);

            ScrollData2schematicDefinitions.put(scroll, schematicDefinitions);
            ScrollData2UpgradeSchematics.put(scroll, allSchematics);
            ScrollData2KeyToSlot.put(scroll, keyToSlot);
            ScrollData2allSlot.put(scroll, allSlot);
        }
    }

    /**
     * Access-ordered LinkedHashMap: removeEldestEntry drops the least recently read or written
     * scroll once a put makes the size 65; the wrapper synchronizes each single call.
     */
    private static final Map<ScrollData, List<Component>> tooltipCache = Collections
            .synchronizedMap(new LinkedHashMap<ScrollData, List<Component>>(64, 0.75f, true) {
                @Override
                protected boolean removeEldestEntry(Map.Entry<ScrollData, List<Component>> eldest) {
                    return size() > 64;
                }
            });

    /**
     * 计算并返回tooltip
     */
    private List<Component> computeTooltips(ScrollData scrollData) {
        List<Component> result = new ArrayList<>();
        Map<ModularItem, List<String>> itemToSlots = new LinkedHashMap<>();
        if(!Screen.m_96638_())
            return result;

        // Each scroll schematic string is looked up in locked2Schematic, and each slot of the
        // matched definitions is grouped under one item, in first-seen order.
        scrollData.schematics.stream()
                .map(ResourceLocation::toString)
                .map(locked2Schematic::get)
                .flatMap(Collection::stream)
                .filter(Objects::nonNull)
                .forEach(schematicDefinition -> {
                    if(schematicDefinition == null || schematicDefinition.slots == null) {
                        return;
                    }

                    for(String slot : schematicDefinition.slots) {
                        // Takes the first item of a HashMultimap entry, whose order is not
                        // specified, so a slot shared by several items names one of them; slots
                        // with no item are skipped.
                        ModularItem item = slot2Item.get(slot).stream().findFirst().orElse(null);
                        if(item != null) {
                            itemToSlots.computeIfAbsent(item, k -> new ArrayList<>()).add(slot);
                        }
                    }
                });

        for(Map.Entry<ModularItem, List<String>> entry : itemToSlots.entrySet()) {
            ModularItem item = entry.getKey();
            List<String> slots = entry.getValue();
            // Removes slots repeated across definitions while keeping order, e.g. [blade, hilt,
            // blade] becomes [blade, hilt].
            List<String> uniqueSlots = new ArrayList<>(new LinkedHashSet<>(slots));
            String itemName = I18n.m_118938_("tetra.holo.craft." + item.getItem().toString());
            String slotNames = uniqueSlots.stream()
                    .map(slot -> I18n.m_118938_("tetra.slot." + slot))
                    .collect(Collectors.joining("、"));
            // One line per item: the item name and the slot names joined with 、 fill the arguments
            // of this translation key.
            String tooltip = I18n.m_118938_("cda.telnevan.ispecialmaterialtooltiphandler.tooltip", itemName, slotNames);
            result.add(Component.m_130674_(tooltip));
        }
        return result;
    }

    @SubscribeEvent
    public void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // Only scroll items continue; stacks whose scroll data reads as null also stop below.
        if(!stack.m_150930_(ScrollItem.instance))
            return;
        ScrollData scrollData = ScrollData.read(stack);
        if(scrollData == null)
            return;
        if(!Screen.m_96638_())
            return;

        // An empty cached list counts as a miss, though only non-empty lists are ever stored.
        List<Component> cached = tooltipCache.get(scrollData);

        if(cached != null && !cached.isEmpty()) {
            // Inserting at index 1 from last to first keeps the list order under the first line:
            // for [A, B], B goes in, then A before it.
            for(int i = cached.size() - 1; i >= 0; i--) {
                event.getToolTip().add(1, cached.get(i));
            }
            return;
        }

        // An empty result is not cached, so scrolls with no matching items are recomputed on every
        // tooltip event.
        List<Component> newTooltips = computeTooltips(scrollData);
        if(!newTooltips.isEmpty()) {
            tooltipCache.put(scrollData, newTooltips);
            for(int i = newTooltips.size() - 1; i >= 0; i--) {
                event.getToolTip().add(1, newTooltips.get(i));
            }
        }
    }
}
