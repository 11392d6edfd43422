/*
 * A paged, category-grouped grid of candidate materials for one material slot of an upgrade
 * schematic, with a stage filter, a text filter and a stat sorter above it. update stores the
 * target stack, item slot, schematic and chosen materials, collects candidates from material data
 * and from the schematic's previews, and hands them to the base class as source entries. Filters
 * are registered by key through replaceFilter. Each filter, sorter or update change ends in
 * refreshMaterialPages, which rebuilds the pages and shows the one holding the slot's current
 * material. Clicking an entry sends the slot index and the entry's stack to the selection handler.
 */
package com.telnevan.gui.blueprint.newelement.Variant;

import com.google.common.collect.Multimap;
import com.telnevan.gui.blueprint.newelement.Common.IPagedCategoryListGui;
import com.telnevan.gui.blueprint.newelement.Common.IPagedGridConfig;
import com.telnevan.gui.blueprint.newelement.Variant.Filter.IHoloVariantFilterButton;
import com.telnevan.gui.blueprint.newelement.Variant.Sorter.IHoloVariantSortButton;
import com.telnevan.util.IVariantFilter;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BiConsumer;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.syvalix.extraholopage.compat.JECHCompat;

import se.mickelus.mutil.gui.GuiAttachment;
import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiClickable;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiItem;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.mutil.gui.GuiStringOutline;
import se.mickelus.mutil.gui.GuiStringSmall;
import se.mickelus.mutil.gui.GuiTextSmall;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.tetra.data.DataManager;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.gui.GuiTextures;
import se.mickelus.tetra.gui.ZOffsetGui;
import se.mickelus.tetra.gui.stats.sorting.IStatSorter;
import se.mickelus.tetra.gui.stats.sorting.StatSorters;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloFilterButton;
import se.mickelus.tetra.module.data.EffectData;
import se.mickelus.tetra.module.data.MaterialData;
import se.mickelus.tetra.module.schematic.ConfigSchematic;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

@ParametersAreNonnullByDefault
public class IHoloMaterialListGui extends IPagedCategoryListGui<IHoloMaterialListGui.MaterialChoice> {
    private static final IPagedGridConfig GRID_CONFIG = new IPagedGridConfig(12, 10, 7 + 7, 12, 8, 4);
    private static final int MINIMUM_WIDTH = 116 - 7;
    /**
     * Each filter is passed to replaceFilter under its own key, so setting the stage filter and
     * setting the text filter use separate keys.
     */
    private static final String STAGE_FILTER_KEY = "stage";
    private static final String TEXT_FILTER_KEY = "text";

    /**
     * The filter row sits at y 11 and the sorter row at y 22. TOP_CONTROLS_HEIGHT is the offset
     * updateControls adds above the grid's content height.
     */
    private static final int FILTER_CONTROLS_Y = 11;
    private static final int SORTER_CONTROLS_Y = 22;
    private static final int TOP_CONTROLS_HEIGHT = 33;

    private final BiConsumer<Integer, ItemStack> materialSelectionHandler;

    private final GuiTextSmall emptyStateText;
    private final GuiTextSmall selectedName;
    private final GuiItem selectedMaterial;
    private final GuiStringSmall pageIndicator;

    private final GuiButton previousButton;
    private final GuiButton nextButton;
    private final IHoloVariantFilterButton stageFilterButton;
    private final HoloFilterButton textFilterButton;
    private final IHoloVariantSortButton materialSortButton;

    private UpgradeSchematic schematic;
    private ItemStack targetStack = ItemStack.f_41583_;
    private String selectedItemSlot = "";
    private ItemStack[] selectedMaterials = new ItemStack[0];
    /**
     * A value of -1 means no slot is chosen: no candidates are collected, scrolling is off, and
     * updateVisibility hides the grid, the summary and the controls.
     */
    private int selectedMaterialSlot = -1;
    private IVariantFilter stageFilter = IVariantFilter.NONE;
    private IStatSorter materialSorter = StatSorters.none;
    private String textFilter = "";
    /**
     * True when the typed text began with '#'; textFilter then holds the rest of the text and is
     * tested against categories only.
     */
    private boolean filterCategory;


    public IHoloMaterialListGui(int x, int y, BiConsumer<Integer, ItemStack> materialSelectionHandler) {
        // The width is the larger of MINIMUM_WIDTH and the grid's content width. The height of 20
        // is replaced by updateControls on each rendered page.
        super(x, y, Math.max(MINIMUM_WIDTH, GRID_CONFIG.getContentWidth()), 20, TOP_CONTROLS_HEIGHT, GRID_CONFIG);
        this.materialSelectionHandler = materialSelectionHandler;

        emptyStateText = new GuiTextSmall(0, 0, this.width, ChatFormatting.GRAY + I18n.m_118938_("tetra.workbench.schematic_list.empty"));
        addChild(emptyStateText);

        selectedName = new GuiTextSmall(0, 0, this.width - 18, "");
        selectedName.setColor(0x7F7F7F);
        addChild(selectedName);

        // The item sits 16 in from the right edge, in the space that selectedName's width of width
        // - 18 leaves free.
        selectedMaterial = new GuiItem(this.width - 16, 0)
                .setCountVisibility(GuiItem.CountMode.normal)
                .setResetDepthTest(false);
        addChild(selectedMaterial);

        pageIndicator = new GuiStringSmall(0, 0, "");
        pageIndicator.setColor(0x7F7F7F);
        addChild(pageIndicator);

        // The page buttons step one page from the current one; onPageRendered and updateVisibility
        // show each one only when a page exists in that direction.
        previousButton = new GuiButton(0, 0, 17, 10, "<", () -> showPage(getCurrentPage() - 1));
        addChild(previousButton);

        nextButton = new GuiButton(this.width, 0, 17, 10, ">", () -> showPage(getCurrentPage() + 1));
        addChild(nextButton);

        stageFilterButton = new IHoloVariantFilterButton(0, FILTER_CONTROLS_Y, this::setStageFilter);
        addChild(stageFilterButton);

        textFilterButton = new HoloFilterButton(0, FILTER_CONTROLS_Y, this::setTextFilter);
        textFilterButton.setWidth(stageFilterButton.getWidth());
        // The text filter takes the stage filter button's width and is placed 66 in from the
        // list's right edge, on the same row as the stage filter.
        textFilterButton.setX(Math.max(MINIMUM_WIDTH, GRID_CONFIG.getContentWidth()) - 66);

        materialSortButton = new IHoloVariantSortButton(0, SORTER_CONTROLS_Y, this::setMaterialSorter);
        addChild(materialSortButton);
        addChild(textFilterButton);
    }

    /**
     * Candidates are collected only for a slot index from 0 up to, but not including, the
     * schematic's material slot count; any other index gives an empty list. The sorter is then
     * reset to none, the sort button gets the new preview stacks, and the stage filters are
     * refreshed before the pages are rebuilt.
     */
    public void update(ItemStack targetStack, String itemSlot, UpgradeSchematic schematic,
                       ItemStack[] selectedMaterials, int selectedMaterialSlot) {
        this.targetStack = targetStack;
        this.selectedItemSlot = itemSlot;
        this.schematic = schematic;
        // Each chosen material passes through m_41777_ into a new array, so replacing elements of
        // the caller's array later does not change this one.
        this.selectedMaterials = Arrays.stream(selectedMaterials).map(ItemStack::m_41777_).toArray(ItemStack[]::new);
        this.selectedMaterialSlot = selectedMaterialSlot;

        List<MaterialChoice> choices = selectedMaterialSlot >= 0
                && selectedMaterialSlot < schematic.getNumMaterialSlots()
                ? collectCandidates()
                : List.of();
        setSourceEntries(choices);
        // Every update resets the sorter, so new candidates are laid out without a sorter until
        // one is picked again.
        materialSorter = StatSorters.none;
        materialSortButton.update(schematic, choices.stream().map(MaterialChoice::previewStack).toList());
        stageFilterButton.refreshFilters();
        refreshMaterialPages();
    }

    private void setStageFilter(IVariantFilter filter) {
        stageFilter = filter;
        // The predicate reads the stageFilter field, not the parameter, so it always tests with
        // the filter that was set last.
        replaceFilter(STAGE_FILTER_KEY, choice -> stageFilter.shouldShowMaterial(choice.stack()));
        refreshMaterialPages();
    }

    private void setMaterialSorter(IStatSorter sorter) {
        materialSorter = sorter;
        refreshMaterialPages();
    }

    // 输入文本过滤
    private void setTextFilter(String newValue) {
        // For example, "#Metal" becomes "#metal", sets filterCategory, and leaves "metal" to match
        // against categories, while "iron" searches effects, attributes and names. An empty
        // result, including a lone "#", removes the text filter by passing null.
        textFilter = newValue.toLowerCase(Locale.ROOT);
        filterCategory = textFilter.startsWith("#");
        if (filterCategory) {
            textFilter = textFilter.substring(1);
        }
        replaceFilter(TEXT_FILTER_KEY, textFilter.isEmpty() ? null : this::matchesTextFilter);
        refreshMaterialPages();
    }

    // 重置输入文本
    public void resetTextFilter() {
        // Clears the stored text and also resets the button, unlike setTextFilter, which the
        // button itself calls.
        textFilter = "";
        filterCategory = false;
        replaceFilter(TEXT_FILTER_KEY, null);
        textFilterButton.reset();
        refreshMaterialPages();
    }

    private void refreshMaterialPages() {
        // Rebuilds the pages under the current filters and sorter, then shows the page that
        // findSelectedMaterialPage picks.
        rebuildPages();
        showPage(findSelectedMaterialPage());
    }

    private boolean matchesTextFilter(MaterialChoice choice) {
        // Category mode is a plain contains test: textFilter is lower case, while the category is
        // compared as it is stored.
        if (filterCategory) {
            return choice.category != null && choice.category.contains(textFilter);
        }

        // A choice whose preview is null or not an IModularItem fails here, before its own stack
        // name is checked.
        if (choice.previewStack == null || !(choice.previewStack.m_41720_() instanceof IModularItem item)) return false;

        // 材料对物品增加的词条
        Collection<ItemEffect> effectDataList = (item.getEffectData(choice.previewStack) != null
                ? item.getEffectData(choice.previewStack)
                : new EffectData()).getValues();
        // 材料对物品增加的属性
        Multimap<Attribute, AttributeModifier> materialAttributes = item.getModuleAttributes(choice.previewStack);
        boolean modifierMatch = false;
        boolean attributeMatch = false;
        boolean effectNameMatch = false;
        boolean effectTooltipMatch = false;

        if (materialAttributes != null) {
            // 过滤属性的附加方式词条
            for (AttributeModifier modifier : materialAttributes.values()) {
                String enchantContent = "null";
                String enchantContent2 = "null";
                if (modifier.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) {
                    enchantContent = "tetra.telnevan.attribute.multiplier_base";
                } else if (modifier.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) {
                    enchantContent = "tetra.telnevan.attribute.multiplier_total";
                    enchantContent2 = "tetra.telnevan.attribute.multiplier_total";
                } else if (modifier.m_22217_() == AttributeModifier.Operation.ADDITION) {
                    enchantContent = "tetra.telnevan.attribute.addon";
                }
                // The resolved text for the modifier's operation is lower-cased and tested with
                // JECHCompat.contains. One hit sets the flag, but the loop still runs over all the
                // modifiers.
                if (JECHCompat.contains(I18n.m_118938_(enchantContent).toLowerCase(), textFilter) ||
                        (!"null".equals(enchantContent2) && JECHCompat.contains(I18n.m_118938_(enchantContent2).toLowerCase(), textFilter))) {
                    modifierMatch = true;
                }
            }
            // 过滤属性的名称
            for (Attribute attribute : materialAttributes.keys()) {
                if (JECHCompat.contains(I18n.m_118938_(attribute.m_22087_()).toLowerCase(), textFilter)) {
                    attributeMatch = true;
                }
            }
        }
        if (effectDataList != null) {
            for (ItemEffect itemEffect : effectDataList) {
                // 过滤词条名称
                if (JECHCompat.contains(I18n.m_118938_("tetra.stats." + itemEffect.getKey()).toLowerCase(), textFilter)) {
                    effectNameMatch = true;
                }
                // 过滤词条描述
                if (JECHCompat.contains(I18n.m_118938_("tetra.stats." + itemEffect.getKey() + ".tooltip").toLowerCase(), textFilter)) {
                    effectTooltipMatch = true;
                }
            }
        }

        // The candidate stack's displayed name is the last thing tested, and it is reached only
        // when the preview passed the check above.
        return modifierMatch || attributeMatch || effectNameMatch || effectTooltipMatch || (choice.stack != null && JECHCompat.contains(choice.stack.m_41786_().getString().toLowerCase(), textFilter));
    }

    @Override
    protected String getCategory(MaterialChoice choice) {
        // For material-data candidates this is the category of their material data; stacks found
        // only in previews get "misc".
        return choice.category;
    }

    @Override
    protected void sortCategoryEntries(List<MaterialChoice> entries) {
        // Nothing is sorted when no sorter is picked or f_91074_ of Minecraft.m_91087_() is null;
        // otherwise entries are compared by their preview stacks.
        if (materialSorter == StatSorters.none || Minecraft.m_91087_().f_91074_ == null) {
            return;
        }
        entries.sort(materialSorter.compare(Minecraft.m_91087_().f_91074_, MaterialChoice::previewStack));
    }

    @Nullable
    private String getSorterValue(MaterialChoice choice) {
        // This is the same guard as in sorting. Null here means the entry is drawn without a
        // sorter label.
        if (materialSorter == StatSorters.none || Minecraft.m_91087_().f_91074_ == null) {
            return null;
        }
        return materialSorter.getValue(Minecraft.m_91087_().f_91074_, choice.previewStack());
    }

    @Override
    protected GuiElement createEntryGui(int x, int y, MaterialChoice choice) {
        // A click sends the selected slot and the result of m_41777_ on the entry's stack, which
        // addCandidate has already adjusted by the required quantity.
        return new MaterialEntry(x, y, choice.stack, getSorterValue(choice),
                () -> materialSelectionHandler.accept(selectedMaterialSlot, choice.stack.m_41777_()));
    }

    @Override
    protected boolean canPageWithScroll() {
        // Paging by scroll works only while a material slot is chosen.
        return selectedMaterialSlot >= 0;
    }

    @Override
    protected void onPageRendered(int page, int pageCount, int contentHeight, boolean empty) {
        updateControls(contentHeight);
        nextButton.setX(this.width);
        // Pages count from 0 inside but are shown from 1, so page 0 of 3 reads "1/3". The label is
        // centred by halving the width left over beside it.
        pageIndicator.setString((page + 1) + "/" + pageCount);
        pageIndicator.setX((this.width - pageIndicator.getWidth()) / 2);
        previousButton.setVisible(page > 0);
        nextButton.setVisible(page < pageCount - 1);
        // This runs last and sets the button visibility again, so both page buttons stay hidden
        // while no slot is chosen.
        updateVisibility(empty);
    }

    /**
     * Collects candidates in two passes into a LinkedHashMap keyed by item and tag, so a stack
     * offered more than once appears once and keeps the entry and category from its first pass.
     * The first pass covers every applicable stack of each material that is not hidden and has a
     * material set, and that the schematic accepts for the slot. The second pass covers the
     * preview materials the slot accepts, filed under "misc".
     */
    private List<MaterialChoice> collectCandidates() {
        Map<String, MaterialChoice> candidates = new LinkedHashMap<>();

        for (MaterialData data : DataManager.instance.materialData.getData().values()) {
            if (data.hidden || data.material == null) {
                continue;
            }

            for (ItemStack source : data.material.getApplicableItemStacks()) {
                ItemStack candidate = source.m_41777_();
                if (schematic.acceptsMaterial(targetStack, selectedItemSlot, selectedMaterialSlot, candidate)) {
                    addCandidate(candidates, data.category, candidate);
                }
            }
        }

        Arrays.stream(schematic.getPreviews(targetStack, selectedItemSlot))
                .flatMap(preview -> Arrays.stream(preview.materials))
                .map(ItemStack::m_41777_)
                .filter(candidate -> schematic.acceptsMaterial(targetStack, selectedItemSlot, selectedMaterialSlot, candidate))
                .forEach(candidate -> addCandidate(candidates, "misc", candidate));

        // List.copyOf keeps the map's insertion order: material-data entries first, then entries
        // found only in previews.
        return List.copyOf(candidates.values());
    }

    private void addCandidate(Map<String, MaterialChoice> candidates, String category, ItemStack candidate) {
        // Passes max(1, required quantity) to m_41764_ on the candidate, so -3 or 0 gives 1 and 4
        // gives 4.
        int quantity = schematic.getRequiredQuantity(targetStack, selectedMaterialSlot, candidate);
        candidate.m_41764_(Math.max(1, quantity));
        // The key is the item's registry key, a colon, then m_41783_ when m_41782_ is true and
        // nothing otherwise, so the same item with different values there gets separate entries.
        String key = ForgeRegistries.ITEMS.getKey(candidate.m_41720_()) + ":"
                + (candidate.m_41782_() ? candidate.m_41783_() : "");
        // The preview is built only for a new key, because applyUpgrade runs inside the
        // computeIfAbsent mapping function.
        candidates.computeIfAbsent(key,
                ignored -> new MaterialChoice(category, candidate, createIsolatedPreviewStack(candidate)));
    }

    /**
     * Returns the stack applyUpgrade gives when only this candidate fills the selected slot and
     * every other slot holds f_41583_. A schematic that is not a ConfigSchematic, or a slot
     * outside range, gives f_41583_ instead.
     */
    private ItemStack createIsolatedPreviewStack(ItemStack candidate) {
        if (!(schematic instanceof ConfigSchematic)
                || selectedMaterialSlot < 0
                || selectedMaterialSlot >= schematic.getNumMaterialSlots()) {
            return ItemStack.f_41583_;
        }

        ItemStack[] isolatedMaterials = new ItemStack[schematic.getNumMaterialSlots()];
        Arrays.fill(isolatedMaterials, ItemStack.f_41583_);
        isolatedMaterials[selectedMaterialSlot] = candidate.m_41777_();

        ItemStack previewStack = schematic.applyUpgrade(targetStack, isolatedMaterials, false, selectedItemSlot, null);
        previewStack.m_41721_(0);
        return previewStack;
    }

    private void updateControls(int contentHeight) {
        // The summary row sits 1 below the grid: a content height of 48 gives summaryY 33 + 48 + 1
        // = 82, the name at 84 and a total height of 100.
        int summaryY = TOP_CONTROLS_HEIGHT + contentHeight + 1;
        selectedName.setY(summaryY + 2);
        selectedMaterial.setY(summaryY);
        // The empty-state text stays fixed at 35, just under the top controls, and the paging row
        // stays at y 0.
        emptyStateText.setY(TOP_CONTROLS_HEIGHT + 2);
        pageIndicator.setY(0);
        previousButton.setY(0);
        nextButton.setY(0);
        setHeight(summaryY + 18);
    }

    private void updateVisibility(boolean empty) {
        // Every control follows whether a slot is chosen. The empty text also needs an empty page,
        // and the page buttons also need a neighbouring page.
        boolean showingCandidates = selectedMaterialSlot >= 0;
        getContentGroup().setVisible(showingCandidates);
        emptyStateText.setVisible(showingCandidates && empty);
        selectedName.setVisible(showingCandidates);
        pageIndicator.setVisible(showingCandidates);
        stageFilterButton.setVisible(showingCandidates);
        textFilterButton.setVisible(showingCandidates);
        materialSortButton.setVisible(showingCandidates);
        previousButton.setVisible(showingCandidates && getCurrentPage() > 0);
        nextButton.setVisible(showingCandidates && getCurrentPage() < getPageCount() - 1);
        // The summary shows the material already stored for the slot. An index past
        // selectedMaterials, or a stack whose m_41619_ is true, leaves the item null, hides it and
        // clears the name.
        ItemStack material = selectedMaterialSlot >= 0 && selectedMaterialSlot < selectedMaterials.length
                ? selectedMaterials[selectedMaterialSlot]
                : ItemStack.f_41583_;
        selectedMaterial.setItem(material.m_41619_() ? null : material);
        selectedMaterial.setVisible(showingCandidates && !material.m_41619_());
        selectedName.setString(material.m_41619_() ? "" : material.m_41786_().getString());
    }

    private int findSelectedMaterialPage() {
        // Returns page 0 when no slot is chosen or the slot holds nothing; otherwise returns the
        // page findPage gives for the entry whose stack makes m_41728_ true against the selected
        // one.
        if (selectedMaterialSlot < 0) {
            return 0;
        }
        ItemStack selected = selectedMaterialSlot < selectedMaterials.length
                ? selectedMaterials[selectedMaterialSlot]
                : ItemStack.f_41583_;
        return selected.m_41619_()
                ? 0
                : findPage(choice -> ItemStack.m_41728_(choice.stack, selected));
    }

    /**
     * The category groups the entry, the stack is drawn and handed out on click, and previewStack
     * is used for sorting, sorter labels and the text search.
     */
    public record MaterialChoice(String category, ItemStack stack, ItemStack previewStack) {}

    /**
     * A 12x12 clickable cell with an 11x11 border texture and the item drawn at -2,-2 without its
     * count. When a sorter is active, the sorter value is drawn outlined and centred inside a
     * ZOffsetGui at 2,2 with an offset of 190.
     */
    private static class MaterialEntry extends GuiClickable {
        private final GuiTexture border;

        private MaterialEntry(int x, int y, ItemStack material, @Nullable String sorterValue, Runnable onSelect) {
            super(x, y, 12, 12, onSelect);

            border = new GuiTexture(0, 0, 11, 11, 68, 0, GuiTextures.workbench);
            border.setColor(0xffffff);
            addChild(border);
            addChild(new GuiItem(-2, -2)
                    .setItem(material)
                    .setCountVisibility(GuiItem.CountMode.never)
                    .setResetDepthTest(false));

            if (sorterValue != null) {
                GuiString sorterLabel = new GuiStringOutline(0, 0, sorterValue);
                sorterLabel.setColor(0xffffff);
                sorterLabel.setAttachment(GuiAttachment.middleCenter);
                ZOffsetGui Z = new ZOffsetGui(2, 2, 190D);
                Z.addChild(sorterLabel);
                addChild(Z);
            }
        }

        @Override
        protected void onFocus() {
            border.setColor(0xffffcc);
        }

        @Override
        protected void onBlur() {
            border.setColor(0xffffff);
        }
    }
}
