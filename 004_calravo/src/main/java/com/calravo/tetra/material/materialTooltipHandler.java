/*
 * Adds lines to client item tooltips that list a stack's material categories and, from the
 * materialMap caches, the slots and schematics it can serve. onItemTooltip collects every extra
 * line into one list and inserts them below the first tooltip line. Without Shift it shows a
 * compact slot summary; with Shift it groups slots under the modular item matched to each slot
 * through slot2Item and splits those groups into pages. Page position lives in two static maps
 * keyed by getStackKey: onItemTooltip reads, clamps and writes them, and onMouseScroll moves them
 * for lastTooltipStack, the stack from the most recent tooltip event.
 */
package com.calravo.tetra.material;

import com.google.common.collect.Multimap;
import com.telnevan.util.IScrollTooltipHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import se.mickelus.tetra.items.modular.ModularItem;

/**
 * 客户端工具提示处理器：用于显示物品详细信息，增强可用槽位显示功能
 */
@Mod.EventBusSubscriber(modid = "calravo", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class materialTooltipHandler {

    /** 标记缓存是否已初始化 */
    private static boolean initialized = false;
    /** 翻页时，分类的缓存 */
    private static final Map<Integer, Integer> PAGE_INDEX_CACHE = new HashMap<>();
    /**
     * Page count last computed for each stack key. onMouseScroll uses it as the upper bound and
     * treats a missing entry as one page, so scrolling does nothing until a Shift tooltip has been
     * built for that stack.
     */
    private static final Map<Integer, Integer> PAGE_TOTAL_CACHE = new HashMap<>();

    /** 记录当前鼠标悬停物品（用于滚轮翻页） */
    private static ItemStack lastTooltipStack = ItemStack.f_41583_;

    /** 每页显示物品数量 */
    private static final int ITEMS_PER_PAGE = 2;
    /** 物品黑名单 */
    private static final Set<String> ITEM_BLACKLIST = Set.of(
            "head", "legs", "chest", "feet", "modular_artifact");

    /** 缓存键：基于物品注册名和 NBT 标签的哈希 */
    private static int getStackKey(ItemStack stack) {
        // Combines the registry name string with the value from m_41783_() through Objects.hash.
        // Two stacks of the same item with equal values share one page position, and so do any
        // stacks whose hashes happen to collide.
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return Objects.hash(id.toString(), stack.m_41783_());
    }

    // ================== 提示拦截与注入 ==================
    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        // Only the flag is reset and the page maps keep their entries. The next tooltip event
        // calls materialMap.rebuildSchematicCache() again.
        initialized = false;
    }
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        List<Component> tooltip = event.getToolTip();

        // 首次调用时重建全局缓存
        if (!initialized) {
            // initialized is set right after this check on every call, so the rebuild runs only on
            // the first tooltip after start or after onLoggingOut.
            materialMap.rebuildSchematicCache();
        }
        initialized = true;

        // 记录当前悬停物品（用于滚轮翻页）
        lastTooltipStack = stack;

        // 1. 用于存储所有需要插入的提示行（材料类型 + 槽位部分）
        List<Component> extraTooltips = new ArrayList<>();

        // 2. 获取材料类型缓存
        String Categories = materialMap.rebuildMaterialCache(stack);
        // A null or empty category string adds no line.
        if (Categories != null && !Categories.isEmpty()) {
            extraTooltips.add(Component.m_237113_("§7[§8 材料类型 §7]§8§r : " + Categories));
        }

        // 3. 获取槽位缓存并处理槽位显示
        Set<String> schematics = materialMap.SCHEMATIC_CACHE.get(stack.m_41720_());
        // Items with no cached schematics get no slot section at all; only the material line, if
        // any, is inserted.
        if (schematics != null && !schematics.isEmpty()) {
            // 3.1 构建 槽位 -> 配方键列表 映射
            Map<String, String[]> slotsMap = materialMap.SCHEMATIC_SLOTS_CACHE.get(stack.m_41720_());
            // Inverts schematic -> slots into slot -> schematics. A schematic listed under three
            // slots appears in all three lists, and null slot arrays are skipped.
            Map<String, List<String>> slotToSchematics = new HashMap<>();
            if (slotsMap != null) {
                for (Map.Entry<String, String[]> entry : slotsMap.entrySet()) {
                    String schematicKey = entry.getKey();
                    String[] slotNames = entry.getValue();
                    if (slotNames == null) continue;
                    for (String slot : slotNames) {
                        // 按槽位名称分组
                        slotToSchematics.computeIfAbsent(slot, k -> new ArrayList<>()).add(schematicKey);
                    }
                }
            }

            // 黑名单过滤
            if (!ITEM_BLACKLIST.isEmpty()) {
                // Each slot is judged by the first ModularItem that slot2Item gives for it. When
                // that item's getItem().toString() is in ITEM_BLACKLIST, the slot and all its
                // schematics are dropped from both display modes.
                Multimap<String, ModularItem> slot2Item = IScrollTooltipHandler.INSTANCE.get().slot2Item;
                Set<String> blacklistedSlots = new HashSet<>();
                for (Map.Entry<String, List<String>> entry : slotToSchematics.entrySet()) {
                    String slot = entry.getKey();
                    ModularItem item = slot2Item.get(slot).stream().findFirst().orElse(null);
                    if (item != null && ITEM_BLACKLIST.contains(item.getItem().toString())) {
                        blacklistedSlots.add(slot);
                    }
                }
                // Removal waits until after the loop because removing keys from slotToSchematics
                // while iterating its entrySet would throw ConcurrentModificationException.
                blacklistedSlots.forEach(slotToSchematics::remove);
            }

            boolean hasSlots = !slotToSchematics.isEmpty();
            // Shift selects the layout: expanded and paged while held, compact otherwise. If Shift
            // is held but every slot was filtered out, the compact path still runs.
            boolean shiftDown = Screen.m_96638_();

            if (shiftDown && hasSlots) {
                // 按住 Shift 展开详细槽位信息
                Multimap<String, ModularItem> slot2Item =
                        IScrollTooltipHandler.INSTANCE.get().slot2Item;

                // LinkedHashMaps keep insertion order. Items therefore appear in the order their
                // alphabetically first slot is reached, and slots inside each item stay
                // alphabetical.
                Map<ModularItem, Map<String, List<String>>> itemToSlotSchematics = new LinkedHashMap<>();
                Map<String, List<String>> orphanSlots = new LinkedHashMap<>();

                // 按槽位名称排序
                List<String> sortedSlots = new ArrayList<>(slotToSchematics.keySet());
                // Alphabetical slot order fixes how items and orphans are grouped. Each schematic
                // list is sorted in place, so the lists held in slotToSchematics change as well.
                Collections.sort(sortedSlots);

                for (String slot : sortedSlots) {
                    List<String> schemList = slotToSchematics.get(slot);
                    Collections.sort(schemList);
                    // As in the blacklist step, only the first item slot2Item returns for a slot
                    // is used. Slots with no item become orphans, shown together on one final
                    // page.
                    ModularItem item = slot2Item.get(slot).stream().findFirst().orElse(null);
                    if (item != null) {
                        itemToSlotSchematics.computeIfAbsent(item, k -> new LinkedHashMap<>())
                                .put(slot, schemList);
                    } else {
                        orphanSlots.put(slot, schemList);
                    }
                }

                // 将物品按每页最多 ITEMS_PER_PAGE 个分组
                List<Map.Entry<ModularItem, Map<String, List<String>>>> itemPages =
                        new ArrayList<>(itemToSlotSchematics.entrySet());
                // Holds two kinds of element: sublists of item entries and, last, the orphan Map.
                // The render step below tells them apart with instanceof.
                List<Object> pages = new ArrayList<>();

                // Example: five items give sublists [0,2), [2,4) and [4,5), which is three pages,
                // and an orphan page would make four. With only orphans, pages holds just the
                // orphan map.
                for (int i = 0; i < itemPages.size(); i += ITEMS_PER_PAGE) {
                    int end = Math.min(i + ITEMS_PER_PAGE, itemPages.size());
                    pages.add(itemPages.subList(i, end));
                }
                // 孤立槽位作为一个页面（如果有）
                boolean hasOrphanPage = !orphanSlots.isEmpty();
                if (hasOrphanPage) {
                    pages.add(orphanSlots);
                }

                int totalPages = pages.size();
                int stackKey = getStackKey(stack);
                int currentPage = PAGE_INDEX_CACHE.getOrDefault(stackKey, 0);
                // A saved index can outlast a shrinking page count, e.g. index 3 saved when there
                // were four pages but now only two. In that case it falls back to page 0, and both
                // maps are written so onMouseScroll sees the current bounds.
                if (currentPage >= totalPages) currentPage = 0;
                PAGE_INDEX_CACHE.put(stackKey, currentPage);
                PAGE_TOTAL_CACHE.put(stackKey, totalPages);

                extraTooltips.add(Component.m_237113_(
                        "§7[§8 可用槽位 §7]§8§r :  §f " + (currentPage + 1) + " §8/ §f" + totalPages + "   §7[§8 滚轮↑↓以翻页 §7]§r"));

                Object pageObj = pages.get(currentPage);
                if (pageObj instanceof List<?>) {
                    @SuppressWarnings("unchecked")
                    List<Map.Entry<ModularItem, Map<String, List<String>>>> batch =
                            (List<Map.Entry<ModularItem, Map<String, List<String>>>>) pageObj;

                    boolean firstItem = true;
                    for (Map.Entry<ModularItem, Map<String, List<String>>> entry : batch) {
                        ModularItem item = entry.getKey();
                        Map<String, List<String>> slotMap = entry.getValue();
                        firstItem = false;
                        // 使用翻译键 tetra.holo.craft.{registryName}
                        String itemName = I18n.m_118938_("tetra.holo.craft." + item.getItem().toString());
                        extraTooltips.add(Component.m_237113_(" §6" + itemName + "§r"));

                        // 获取该物品的槽位方案分类映射
                        Map<String, Set<String>> schematicCategories =
                                materialMap.SCHEMATIC_CATEGORY_CACHE.get(stack.m_41720_());
                        // Categories come from the cache keyed by the hovered stack's item.
                        // materialMap.getCategoriesForItem(item) is used only when that cache has
                        // no entry.
                        if (schematicCategories == null) {
                            schematicCategories = materialMap.getCategoriesForItem(item);
                        }

                        // 按分类组织方案：分类 -> (槽位 -> 方案列表)
                        Map<String, Map<String, List<String>>> catToSlotSchematics = new LinkedHashMap<>();
                        for (Map.Entry<String, List<String>> slotEntry : slotMap.entrySet()) {
                            String slot = slotEntry.getKey();
                            List<String> schemList = slotEntry.getValue();

                            // 将方案按其所属分类分组
                            Map<String, List<String>> schemByCategory = new LinkedHashMap<>();
                            for (String schem : schemList) {
                                // Schematics without a category go under the empty-string key,
                                // which later renders as the special-material header. A schematic
                                // with two categories is listed under both.
                                Set<String> cats = schematicCategories.getOrDefault(schem, Collections.emptySet());
                                if (cats.isEmpty()) {
                                    schemByCategory.computeIfAbsent("", k -> new ArrayList<>()).add(schem);
                                } else {
                                    for (String cat : cats) {
                                        schemByCategory.computeIfAbsent(cat, k -> new ArrayList<>()).add(schem);
                                    }
                                }
                            }

                            // 将分类后的方案合并回 catToSlotSchematics
                            for (Map.Entry<String, List<String>> catSchemEntry : schemByCategory.entrySet()) {
                                String cat = catSchemEntry.getKey();
                                List<String> catSchems = catSchemEntry.getValue();
                                Collections.sort(catSchems);
                                // Merging slot by slot builds category -> slot -> schematics, with
                                // categories kept in the order they are first seen across the
                                // slots.
                                catToSlotSchematics.computeIfAbsent(cat, k -> new LinkedHashMap<>())
                                        .computeIfAbsent(slot, k -> new ArrayList<>())
                                        .addAll(catSchems);
                            }
                        }

                        // 判断是否需要分类显示：如果最多只有一个非空分类，则扁平显示
                        long nonEmptyCategoryCount = catToSlotSchematics.keySet().stream()
                                .filter(cat -> !cat.isEmpty()).count();
                        // Category headers appear only when two or more named categories exist.
                        // For example, keys {"", "metal"} count as one and are flattened, while
                        // keys {"metal", "gem"} count as two and get headers.
                        if (nonEmptyCategoryCount <= 1) {
                            // 展平数据：合并所有分类下的槽位方案到“槽位 -> 方案列表”
                            Map<String, List<String>> flatSlotMap = new LinkedHashMap<>();
                            for (Map<String, List<String>> catSlotMap : catToSlotSchematics.values()) {
                                for (Map.Entry<String, List<String>> slotEntry : catSlotMap.entrySet()) {
                                    flatSlotMap.computeIfAbsent(slotEntry.getKey(), k -> new ArrayList<>())
                                            .addAll(slotEntry.getValue());
                                }
                            }

                            // 按扁平格式显示
                            for (Map.Entry<String, List<String>> slotEntry : flatSlotMap.entrySet()) {
                                String slot = slotEntry.getKey();
                                List<String> schemList = slotEntry.getValue();
                                // Sorted again because flattening concatenates lists taken from
                                // several categories.
                                Collections.sort(schemList);
                                List<String> translated = schemList.stream()
                                        .map(materialTooltipHandler::translateSchematicKey)
                                        .collect(Collectors.toList());
                                String slotDisplay = translateSlot(slot);
                                // 计算续行的对齐缩进
                                String padding = String.join("§7", Collections.nCopies(9 + slotDisplay.length(), " "));
                                // Six schematics per line: 14 entries render as 6 on the slot
                                // line, then 6 and 2 on indented lines.
                                for (int i = 0; i < translated.size(); i += 6) {
                                    int end = Math.min(i + 6, translated.size());
                                    String chunk = String.join("§8，§7", translated.subList(i, end));
                                    if (i == 0) {
                                        extraTooltips.add(Component.m_237113_("    §8" + slotDisplay + "§7 : " + chunk));
                                    } else {
                                        extraTooltips.add(Component.m_237113_(padding + chunk));
                                    }
                                }
                            }
                        } else {
                            // 分类式展开：先分类标题，再槽位
                            for (Map.Entry<String, Map<String, List<String>>> catEntry : catToSlotSchematics.entrySet()) {
                                String cat = catEntry.getKey();
                                Map<String, List<String>> catSlotMap = catEntry.getValue();
                                // The empty key holds uncategorised schematics and gets the fixed
                                // special-material label instead of a translation.
                                if (cat.isEmpty()) {
                                    extraTooltips.add(Component.m_237113_("   §8[§7特殊材料§8]§r"));
                                } else {
                                    String catTranslated = I18n.m_118938_("tetra.variant_category." + cat + ".label");
                                    int hash = Objects.hashCode(cat);
                                    // Colour comes from the category name's hash modulo the pool
                                    // size, so a given category keeps the same colour across
                                    // tooltips and items.
                                    int colorIndex = Math.abs(hash) % materialMap.SAFE_COLOR_POOL.length;
                                    ChatFormatting color = materialMap.SAFE_COLOR_POOL[colorIndex];
                                    extraTooltips.add(Component.m_237113_("   §8[" + color + catTranslated + "§8]§r"));
                                }
                                for (Map.Entry<String, List<String>> slotEntry : catSlotMap.entrySet()) {
                                    String slot = slotEntry.getKey();
                                    // Each list here was already sorted when grouped by category,
                                    // because a slot contributes once per category, so this branch
                                    // does no extra sort.
                                    List<String> schemList = slotEntry.getValue();
                                    List<String> translated = schemList.stream()
                                            .map(materialTooltipHandler::translateSchematicKey)
                                            .collect(Collectors.toList());
                                    String slotDisplay = translateSlot(slot);
                                    // 计算对齐
                                    String padding = String.join("§7", Collections.nCopies(9 + slotDisplay.length(), " "));
                                    for (int i = 0; i < translated.size(); i += 6) {
                                        int end = Math.min(i + 6, translated.size());
                                        String chunk = String.join("§8，§7", translated.subList(i, end));
                                        if (i == 0) {
                                            extraTooltips.add(Component.m_237113_("    §8" + slotDisplay + "§7 : " + chunk));
                                        } else {
                                            extraTooltips.add(Component.m_237113_(padding + chunk));
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (pageObj instanceof Map<?, ?>) {
                    // 孤立槽位页面：直接展开
                    @SuppressWarnings("unchecked")
                    Map<String, List<String>> orphanMap = (Map<String, List<String>>) pageObj;
                    // The orphan page joins each slot's schematics onto a single line, without the
                    // six-per-line wrapping used for items.
                    extraTooltips.add(Component.m_237113_("§7无可用物品§r"));
                    for (Map.Entry<String, List<String>> slotEntry : orphanMap.entrySet()) {
                        String slot = slotEntry.getKey();
                        List<String> schemList = slotEntry.getValue();
                        String details = schemList.stream()
                                .map(materialTooltipHandler::translateSchematicKey)
                                .collect(Collectors.joining("§8，§7"));
                        extraTooltips.add(Component.m_237113_("    §8" + translateSlot(slot) + "§7 : " + details));
                    }
                }
            } else {
                // 紧凑模式
                List<String> sortedDisplay;
                if (hasSlots) {
                    // Compact entries show the slot name and its schematic count, longest
                    // translated name first; a slot with 5 schematics shows its name followed by
                    // (5). Empty slot keys are left out.
                    sortedDisplay = slotToSchematics.entrySet().stream()
                            .filter(e -> !e.getKey().isEmpty())
                            .sorted((a, b) -> Integer.compare(
                                    translateSlot(b.getKey()).length(),
                                    translateSlot(a.getKey()).length()))
                            .map(e -> translateSlot(e.getKey()) + " §f(" + e.getValue().size() + ")")
                            .collect(Collectors.toList());
                } else {
                    // With no slot data left, the raw schematic keys are listed alphabetically and
                    // untranslated.
                    sortedDisplay = schematics.stream()
                            .sorted()
                            .collect(Collectors.toList());
                }

                String display;
                // At most three entries are shown. With five, the first three appear followed by
                // (2+).
                if (sortedDisplay.size() <= 3) {
                    display = String.join("§8，§7", sortedDisplay);
                } else {
                    String firstThree = String.join("§8，§7", sortedDisplay.subList(0, 3));
                    int remaining = sortedDisplay.size() - 3;
                    display = firstThree + " §7(" + remaining + "+)";
                }
                extraTooltips.add(Component.m_237113_("§7[§8 可用槽位 §7]§8§r : §7" + display));
                if (hasSlots) {
                    // The Shift hint appears only when there is slot data that the expanded view
                    // could show.
                    extraTooltips.add(Component.m_237113_("§7[§8 按住Shift §7]§8§r : §7展开可用槽位"));
                }
            }
        }

        // 4. 一次性插入所有新收集的提示
        if (!extraTooltips.isEmpty()) {
            // Index 1 places the new lines after the first tooltip line. List.addAll at that index
            // needs the tooltip to already hold at least one line.
            tooltip.addAll(1, extraTooltips);
        }
    }

    // ================== 滚轮翻页事件处理（仅当Shift按下时允许） ==================
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onMouseScroll(ScreenEvent.MouseScrolled event) {
        Minecraft mc = Minecraft.m_91087_();
        // Does nothing unless a player and a screen exist, Shift is held, and lastTooltipStack
        // passes the m_41619_() check.
        if (mc.f_91074_ == null || mc.f_91080_ == null) return;
        if (!Screen.m_96638_()) return;
        if (lastTooltipStack.m_41619_()) return;

        int key = getStackKey(lastTooltipStack);
        int currentPage = PAGE_INDEX_CACHE.getOrDefault(key, 0);
        int totalPages = PAGE_TOTAL_CACHE.getOrDefault(key, 1);
        // Single-page or never-paged stacks leave the scroll event uncancelled for other handlers.
        if (totalPages <= 1) return;

        double delta = event.getScrollDelta();
        // A positive delta goes back a page and a negative one goes forward, clamped to 0 and
        // totalPages - 1 without wrapping. On the last of three pages (index 2), scrolling down
        // keeps index 2. The new index shows at the next tooltip event.
        if (delta > 0) {
            PAGE_INDEX_CACHE.put(key, Math.max(0, currentPage - 1));
        } else if (delta < 0) {
            PAGE_INDEX_CACHE.put(key, Math.min(totalPages - 1, currentPage + 1));
        }
        // Cancelled at HIGHEST priority so that later listeners which skip cancelled events do not
        // also act on a paging scroll. A zero delta changes no page but still cancels.
        event.setCanceled(true);
    }

    // ================== 翻译方法 ==================

    /**
     * 翻译方案键名为可读名称
     * 翻译键格式：tetra/schematic/{path}.name
     */
    private static String translateSchematicKey(String schematicKeyStr) {
        // Only the part after the first colon is kept, so tetra:sword/blade becomes key
        // tetra/schematic/sword/blade.name. Without a translation, the original string, namespace
        // included, is returned.
        int colonIdx = schematicKeyStr.indexOf(':');
        String path  = (colonIdx >= 0) ? schematicKeyStr.substring(colonIdx + 1) : schematicKeyStr;
        String langKey = "tetra/schematic/" + path + ".name";
        if (I18n.m_118936_(langKey)) {
            String raw = I18n.m_118938_(langKey);
            // The translated text is passed through ChatFormatting.m_126649_ before it is
            // returned.
            return ChatFormatting.m_126649_(raw);
        }
        return schematicKeyStr;
    }

    /**
     * 翻译槽位名
     * 翻译键格式：tetra.slot.{slot}
     */
    private static String translateSlot(String slot) {
        // Falls back to the raw slot name when tetra.slot.<slot> has no translation.
        String langKey = "tetra.slot." + slot;
        if (I18n.m_118936_(langKey)) {
            return I18n.m_118938_(langKey);
        }
        return slot;
    }
}
