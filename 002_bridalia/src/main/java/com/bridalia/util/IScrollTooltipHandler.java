/*
 * Builds lookup tables from Tetra schematic data and uses them to add extra tooltip lines to
 * scroll items. Once init has hooked it to schematic reloads, onSchematicReload flattens each
 * definition's nested requirements into locked and module keys. From those it derives, for every
 * known scroll, its definitions, upgrade schematics, slots and key-to-slot map. onItemTooltip
 * reads a scroll's data and, through computeTooltips, groups the scroll's slots by the first
 * modular item that owns each slot, giving one line per item. The static requirement caches and
 * the tooltip cache are emptied at the start of each reload so results from older data do not
 * survive.
 */
package com.bridalia.util;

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

//<editor-fold desc="处理卷轴的提示部分">
public class IScrollTooltipHandler {

    // 建立单例
    public static Supplier<IScrollTooltipHandler> INSTANCE = Suppliers.memoize(() -> new IScrollTooltipHandler());

    // Locked key到锻造配方的映射表
    public Multimap<String, SchematicDefinition> locked2Schematic = HashMultimap.create();
    // 锻造配方到模块key的映射表
    public Multimap<SchematicDefinition, String> schematic2module = HashMultimap.create();
    // 词条Key到锻造配方的映射表;通过词条Key反查能提供相关词条的锻造配方
    public Multimap<String, SchematicDefinition> improvement2Schematic = HashMultimap.create();

    // 卷轴数据到所有匹配的锻造配方
    public Map<ScrollData, UpgradeSchematic[]> ScrollData2UpgradeSchematics = new HashMap<>();
    // 卷轴数据到所有匹配的部位
    public Map<ScrollData, List<String>> ScrollData2allSlot = new HashMap<>();
    // 卷轴数据到key到部位的映射表
    public Map<ScrollData, Map<String, String>> ScrollData2KeyToSlot = new HashMap<>();

    // 卷轴数据到原始数据的转化
    public Map<ScrollData, SchematicDefinition[]> ScrollData2schematicDefinitions = new HashMap<>();
    public Map<UpgradeSchematic, SchematicDefinition> UpgradeSchematics2schematicDefinitions = new HashMap<>();

    // 模块key到材料变种数据映射表
    public Multimap<String, MaterialVariantData> moduleKey2materialVariantData = HashMultimap.create();
    public Map<String, VariantData[]> moduleKey2materialVariantDataS = new HashMap<>();

    // 模块key到材料倍率的映射表
    public Multimap<String, MaterialMultiplier> moduleKey2Extracts = HashMultimap.create();

    // 词条数据前后映射
    public Map<ResourceLocation, ImprovementData[]> ImprovementVariantDataPre = new HashMap<>();
    public Map<String, ResourceLocation> ImprovementVariantDataPost = new HashMap<>();

    // 所有卷轴数据
    public ScrollData[] allScrolls;

    // 初始化
    public static void init() {
        // 监听重载事件
        DataManager.instance.schematicData.onReload(INSTANCE.get()::onSchematicReload);
    }

    // 反射用的字段
    public static Field and;
    public static Field or;
    public static Field module;

    static {
        // Resolved once at class load and read reflectively by name. If any of the three field
        // names is absent, the RuntimeException thrown here makes class initialisation fail, so
        // the handler cannot be used at all.
        try {
            and = AndRequirement.class.getDeclaredField("requirements");
            and.setAccessible(true);
            or = OrRequirement.class.getDeclaredField("requirements");
            or.setAccessible(true);
            module = ModuleRequirement.class.getDeclaredField("moduleKey");
            module.setAccessible(true);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
    }

    // 获取CraftingRequirement子项目的列表(如果有)
    @SuppressWarnings("unchecked")
    private static List<CraftingRequirement> getSubRequirements(CraftingRequirement requirement) {
        // Only called for AndRequirement or OrRequirement; anything that is not an AndRequirement
        // is read through the OrRequirement field. Children stored as a List or as an array are
        // both returned as a List. Any other value, or an access failure, yields an empty list, so
        // that branch contributes no keys.
        try {
            Field field = (requirement) instanceof AndRequirement ? and : or;
            Object result = field.get(requirement);
            if (result instanceof List) {
                return (List<CraftingRequirement>) result;
            } else if (result instanceof CraftingRequirement[]) {
                return java.util.Arrays.asList((CraftingRequirement[]) result);
            }
            return java.util.List.of();
        } catch (IllegalAccessException e) {
            return java.util.List.of();
        }
    }

    // 获取CraftingRequirement模块key

    public static String getModuleKey(CraftingRequirement schematic, String[] keySuffixes) {
        // Returns the raw moduleKey field value; on access failure it returns null, which
        // computeModule treats as no key.
        try {
            return (String) module.get(schematic);
        } catch (IllegalAccessException e) {
            return null;
        }
    }

    // 递归遍历获取所有LockedRequirement的key
    private static final Map<CraftingRequirement, List<String>> lockedCache = new WeakHashMap<>();

    /**
     * Memoised per requirement object in a WeakHashMap, so an entry goes away once its requirement
     * is no longer strongly referenced; onSchematicReload also clears it explicitly.
     */
    public static List<String> getLocked(CraftingRequirement requirement) {
        return lockedCache.computeIfAbsent(requirement, req -> computeLocked(req));
    }

    /**
     * Walks the tree depth first. And and Or nodes concatenate their children's keys in order, a
     * LockedRequirement yields its single key, and any other requirement yields nothing.
     * Duplicates are kept. Example: And(Locked a, Or(Locked b, Module m)) gives [a, b].
     */
    private static List<String> computeLocked(CraftingRequirement requirement) {
        List<String> locked = new ArrayList<>();
        if (requirement instanceof AndRequirement || requirement instanceof OrRequirement) {
            for (CraftingRequirement sub : getSubRequirements(requirement))
                locked.addAll(getLocked(sub));
        } else if (requirement instanceof LockedRequirement lockedReq) {
            return java.util.List.of(lockedReq.key.toString());
        }
        return locked;
    }

    // 递归遍历获取所有ModuleRequirement的key
    private static final Map<CraftingRequirement, List<String>> moduleCache = new WeakHashMap<>();

    /**
     * Cached by the requirement alone, so the keySuffixes passed on the first call for a given
     * requirement decide what is cached for it.
     */
    public static List<String> getModule(CraftingRequirement requirement, String[] keySuffixes) {
        return moduleCache.computeIfAbsent(requirement, req -> computeModule(req, keySuffixes));
    }

    /**
     * Uses the same traversal as computeLocked but collects ModuleRequirement keys; the tree in
     * that example gives [m]. A null key from getModuleKey adds nothing.
     */
    private static List<String> computeModule(CraftingRequirement requirement, String[] keySuffixes) {
        List<String> modules = new ArrayList<>();
        if (requirement instanceof AndRequirement || requirement instanceof OrRequirement) {
            for (CraftingRequirement sub : getSubRequirements(requirement))
                modules.addAll(getModule(sub, keySuffixes));
        } else if (requirement instanceof ModuleRequirement) {
            String moduleKey = getModuleKey(requirement, keySuffixes);
            if (moduleKey != null) {
                return java.util.List.of(moduleKey);
            }
        }
        return modules;
    }

    // 在配方重载完成的时候执行此回调方法
    public void onSchematicReload() {

        // 清空缓存数据
        locked2Schematic.clear();
        schematic2module.clear();
        improvement2Schematic.clear();
        ScrollData2UpgradeSchematics.clear();
        ScrollData2schematicDefinitions.clear();
        ScrollData2allSlot.clear();
        ScrollData2KeyToSlot.clear();
        lockedCache.clear();
        moduleCache.clear();
        // Cached tooltip lines are derived from locked2Schematic, which is rebuilt below, so they
        // must not outlive the reload.
        tooltipCache.clear();

        // 获取所有升级方案
        UpgradeSchematic[] upgradeSchematics = SchematicRegistry.getAllSchematics().toArray(UpgradeSchematic[]::new);
        Map<String, UpgradeSchematic> upgradeSchematicByKey = Arrays.stream(upgradeSchematics)
                .collect(Collectors.toMap(UpgradeSchematic::getKey, v -> v, (a, b) -> a));

        // 缓存配方映射
        Multimap<String, SchematicDefinition> locked2Schematic = INSTANCE.get().locked2Schematic;

        // Filled only while empty, so the slot-to-item table is built once from the item registry
        // and kept across later reloads. Every major and minor module key of each ModularItem maps
        // to that item, so a slot name shared by several items maps to all of them.
        if (this.slot2Item.isEmpty()) {
            for (Item item : ForgeRegistries.ITEMS.getValues()) {
                if (item instanceof ModularItem modularItem) {
                    for (String key : modularItem.getMajorModuleKeys(ItemStack.f_41583_)) {
                        this.slot2Item.put(key, modularItem);
                    }
                    for (String key : modularItem.getMinorModuleKeys(ItemStack.f_41583_)) {
                        this.slot2Item.put(key, modularItem);
                    }
                }
            }
        }

        // 缓存原始配方数据
        for (SchematicDefinition value : DataManager.instance.schematicData.getData().values()) {

            // 收集 1

            // 处理locked key
            for (String lockedKey : getLocked(value.requirement)) {
                // A definition guarded by several locked keys is stored under each. HashMultimap
                // ignores an identical key-value pair, so a key repeated inside one requirement
                // tree stores the definition once.
                locked2Schematic.put(lockedKey, value);
            }

            // 处理schematic2module
            for (String moduleKey : getModule(value.requirement, value.keySuffixes))
                schematic2module.put(value, moduleKey);

            // 处理improvement2Schematic
            Arrays.stream(value.outcomes)
                    .forEach(e -> e.improvements.keySet().forEach(improvementKey -> {
                        // Every improvement key named in any outcome maps back to this definition.
                        improvement2Schematic.put(improvementKey, value);
                    }));

        }
        // 合并所有可用的卷轴（不仅限于自定义的卷轴）
        Stream<ScrollData> stream1 = MRDataManager.instance.scrolls.getData().values().stream()
                .flatMap(Stream::of);
        // Scroll stacks from the creative tab are read back into ScrollData. Unreadable stacks and
        // those with any crafting effects are dropped, and both sources are merged into one array.
        Stream<ScrollData> stream2 = ScrollItem.instance.getCreativeTabItems().stream().map(ScrollData::read)
                .filter(Objects::nonNull)
                .filter(scrollData -> scrollData.craftingEffects.isEmpty());
        this.allScrolls = Stream.concat(stream1, stream2).toArray(ScrollData[]::new);

        // 收集 2
        for (ScrollData scroll : this.allScrolls) {
            // The scroll's schematic ids are matched as strings against locked keys. An id with no
            // matching definition contributes nothing, and a definition matched by two ids appears
            // twice.
            SchematicDefinition[] schematicDefinitions =
                    scroll.schematics.stream()
                            .map(ResourceLocation::toString)
                            .map(locked2Schematic::get)
                            .flatMap(Collection::stream)
                            .toArray(SchematicDefinition[]::new);
            Set<String> allKeysSet = new HashSet<>(schematicDefinitions.length * 2);
            for (SchematicDefinition def : schematicDefinitions) {
                // Definitions without a key add nothing to the key set.
                if (def.key != null) {
                    String key = def.key;
                    // Every suffix is appended in turn. For example, key "a" with suffixes ["b",
                    // "c"] gives "ab" and "ac".
                    if (def.keySuffixes != null && def.keySuffixes.length > 0) {
                        for (String suffix : def.keySuffixes) allKeysSet.add(key + suffix);
                    } else {
                        allKeysSet.add(key);
                    }
                }
            }

            // 用 LinkedHashSet 去重并保持顺序
            Set<String> allSlotSet = new LinkedHashSet<>(schematicDefinitions.length * 2);
            // Slots are gathered in definition order, then slot order, with the first occurrence
            // winning: [s1, s2] and [s2, s3] give [s1, s2, s3].
            for (SchematicDefinition def : schematicDefinitions) {
                if (def.slots != null)
                    Collections.addAll(allSlotSet, def.slots);
            }
            List<String> allSlot = new ArrayList<>(allSlotSet);

            Map<String, String> keyToSlot = new HashMap<>(schematicDefinitions.length);
            for (SchematicDefinition def : schematicDefinitions) {
                if (def.key != null && def.slots != null && def.slots.length > 0) {
                    // Only the first slot of the first definition seen for a key is kept. Key k
                    // with slots [s1, s2] followed by k with [s3] maps k to s1.
                    keyToSlot.putIfAbsent(def.key, def.slots[0]);
                }
            }

            List<UpgradeSchematic> filtered = new ArrayList<>();
            // Only registered upgrade schematics whose key equals one of the built keys are kept.
            // They are then ordered by getName.
            for (UpgradeSchematic schematic : upgradeSchematics) {
                if (allKeysSet.contains(schematic.getKey())) {
                    filtered.add(schematic);
                }
            }
            filtered.sort(Comparator.comparing(UpgradeSchematic::getName));
            UpgradeSchematic[] allSchematics = filtered.toArray(UpgradeSchematic[]::new);

            // put replaces the entries of an earlier scroll that ScrollData treats as equal, so a
            // scroll present in both sources ends up with one set of entries.
            this.ScrollData2schematicDefinitions.put(scroll, schematicDefinitions);
            this.ScrollData2UpgradeSchematics.put(scroll, allSchematics);
            this.ScrollData2KeyToSlot.put(scroll, keyToSlot);
            this.ScrollData2allSlot.put(scroll, allSlot);
        }
    }

    // slot到物品的映射
    public Multimap<String, ModularItem> slot2Item = HashMultimap.create();

    // 计算tooltips
    private List<Component> computeTooltips(ScrollData scrollData) {
        // Produces one line per modular item, in the order items are first met while walking the
        // scroll's schematic ids, definitions and slots.
        List<Component> result = new ArrayList<>();

        // 使用 Map 按 ModularItem 类型分组收集 slots
        Map<ModularItem, List<String>> itemToSlots = new LinkedHashMap<>();

        // When Screen.m_96638_() is false an empty list is returned, and onItemTooltip never
        // caches an empty result.
        if (!Screen.m_96638_()) return result;

        // 遍历卷轴的所有schematic
        scrollData.schematics.stream()
                .map(ResourceLocation::toString)
                .map(locked2Schematic::get)
                .flatMap(Collection::stream)
                .filter(Objects::nonNull)
                .forEach(schematicDefinition -> {
                    if (schematicDefinition == null || schematicDefinition.slots == null) return;

                    // 按 slot 查找对应的 ModularItem
                    for (String slot : schematicDefinition.slots) {
                        // slot2Item is a HashMultimap, so when several items share a slot the item
                        // picked is whichever its set yields first. Slots with no item are
                        // skipped.
                        ModularItem slotItem = this.slot2Item.get(slot).stream().findFirst().orElse(null);
                        if (slotItem != null) {
                            itemToSlots.computeIfAbsent(slotItem, k -> new ArrayList<>()).add(slot);
                        }
                    }
                });

        // 对于每个 ModularItem，生成一条 tooltip
        for (Map.Entry<ModularItem, List<String>> entry : itemToSlots.entrySet()) {
            ModularItem item = entry.getKey();
            // Duplicates arise when several definitions list the same slot. They are removed below
            // with the first order kept: [s1, s2, s1] becomes [s1, s2] and is joined as
            // name(s1)、name(s2).
            List<String> slots = entry.getValue();

            // 去重 slots 但保持顺序
            List<String> uniqueSlots = new ArrayList<>(new LinkedHashSet<>(slots));

            // 获取物品名称
            String itemName = I18n.m_118938_("tetra.holo.craft." + item.getItem().toString());
            // 获取所有 slot 名称
            String slotNames = uniqueSlots.stream()
                    .map(slot -> I18n.m_118938_("tetra.slot." + slot))
                    .collect(java.util.stream.Collectors.joining("、"));

            // 生成 tooltip 文本
            String tooltip = I18n.m_118938_(
                    "cda.telnevan.ispecialmaterialtooltiphandler.tooltip",
                    itemName,
                    slotNames
            );
            // The item name and the joined slot names fill the two arguments of one translation
            // entry, and the formatted string is passed to Component.m_130674_ to make the line.
            result.add(Component.m_130674_(tooltip));
        }

        return result;
    }

    // 提示信息缓存
    private static final Map<ScrollData, List<Component>> tooltipCache =
            Collections.synchronizedMap(new LinkedHashMap<ScrollData, List<Component>>(64, 0.75f, true) {
                // The map is access-ordered, so each get moves an entry to the end, and
                // removeEldestEntry drops the least recently used entry once more than 64 scrolls
                // are held. Both reads and writes go through the synchronized wrapper.
                @Override
                protected boolean removeEldestEntry(Map.Entry<ScrollData, List<Component>> eldest) {
                    return size() > 64; // 只保留最近的 64 条
                }
            });

    /**
     * Acts only on scroll items. Other stacks, unreadable scroll data and calls where
     * Screen.m_96638_() is false leave the tooltip unchanged.
     */
    @SubscribeEvent
    public void onItemTooltip(ItemTooltipEvent event) {

        // 获取 ItemStack
        ItemStack stack = event.getItemStack();
        if (!stack.m_150930_(ScrollItem.instance)) return;

        // 读取 ScrollData 并验证
        ScrollData scrollData = ScrollData.read(stack);
        if (scrollData == null) return;
        if (!Screen.m_96638_()) return;

        // 检查缓存
        List<Component> cached = tooltipCache.get(scrollData);
        // An empty cached list is treated as a miss, although empty lists are never stored.
        if (cached != null && !cached.isEmpty()) {
            // 用缓存结果添加到 tooltip：从后往前添加保持顺序
            for (int i = cached.size() - 1; i >= 0; i--) {
                // Inserting at index 1 from last to first keeps the lines in order right after the
                // first existing line: [A, B] gives [line0, A, B, ...]. The tooltip must already
                // hold at least one line for index 1 to be valid.
                event.getToolTip().add(1, cached.get(i));
            }
            return;
        }

        // 缓存未命中，计算新的 tooltips
        List<Component> newTooltips = computeTooltips(scrollData);
        // Empty results are not cached, so a scroll with no matching items is recomputed on every
        // tooltip event.
        if (!newTooltips.isEmpty()) {
            // 存入缓存
            tooltipCache.put(scrollData, newTooltips);
            // 添加到 tooltip：从后往前添加保持顺序
            for (int i = newTooltips.size() - 1; i >= 0; i--) {
                event.getToolTip().add(1, newTooltips.get(i));
            }
        }
    }
}
//</editor-fold>
