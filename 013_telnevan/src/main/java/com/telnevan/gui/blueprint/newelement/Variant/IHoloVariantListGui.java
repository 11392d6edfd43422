/*
 * Shows upgrade outcome previews in a paged grid grouped by category, with a variant filter, a
 * stat sorter and a text filter above the grid and a summary of the hovered or selected variant
 * below it. The base class holds the source entries, the keyed filters and the paging; this class
 * feeds it through update and supplies categories, sorting and entry widgets through the
 * overridden hooks. Every filter or sorter change ends in refreshVariantPages, which rebuilds the
 * pages, checks the selection again and shows the page holding it. Hover, blur and select
 * callbacks from the entry widgets update the summary and pass the preview on to the two handlers.
 */
package com.telnevan.gui.blueprint.newelement.Variant;

import com.google.common.collect.Multimap;
import com.telnevan.gui.blueprint.newelement.Common.IPagedCategoryListGui;
import com.telnevan.gui.blueprint.newelement.Common.IPagedGridConfig;
import com.telnevan.gui.blueprint.newelement.Variant.Filter.IHoloVariantFilterButton;
import com.telnevan.gui.blueprint.newelement.Variant.Sorter.IHoloVariantSortButton;
import com.telnevan.util.IVariantFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.syvalix.extraholopage.compat.JECHCompat;

import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiStringSmall;
import se.mickelus.mutil.gui.GuiTextSmall;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.gui.GuiItemRolling;
import se.mickelus.tetra.gui.stats.sorting.IStatSorter;
import se.mickelus.tetra.gui.stats.sorting.StatSorters;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloFilterButton;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloVariantItemGui;
import se.mickelus.tetra.module.data.EffectData;
import se.mickelus.tetra.module.schematic.OutcomePreview;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

@ParametersAreNonnullByDefault
public class IHoloVariantListGui extends IPagedCategoryListGui<OutcomePreview> {

    private static final IPagedGridConfig GRID_CONFIG = new IPagedGridConfig(12, 10, 14, 12, 8, 4);
    /**
     * The list width is the larger of this and the grid's content width, so the top controls and
     * summary fit even when the grid is narrow.
     */
    private static final int MINIMUM_WIDTH = 109;
    /**
     * Filters are stored under fixed keys so that a new choice replaces the old filter of the same
     * kind instead of being added beside it.
     */
    private static final String VARIANT_FILTER_KEY = "variant";
    private static final String TEXT_FILTER_KEY = "text";
    private static final int FILTER_CONTROLS_Y = 11;
    private static final int SORTER_CONTROLS_Y = 22;
    /**
     * Space above the grid for the filter row at y 11 and the sorter row at y 22; it is passed to
     * the base class and also offsets the empty-state text and the summary.
     */
    private static final int TOP_CONTROLS_HEIGHT = 33;

    private final Consumer<OutcomePreview> previewHandler;
    private final Consumer<OutcomePreview> selectHandler;
    private final GuiTextSmall variantName;
    private final GuiItemRolling variantMaterials;
    private final GuiTextSmall emptyStateText;
    private final GuiStringSmall pageIndicator;
    private final GuiButton previousButton;
    private final GuiButton nextButton;
    private final IHoloVariantFilterButton variantFilterButton;
    private final IHoloVariantSortButton variantSortButton;
    private final HoloFilterButton textFilterButton;
    /**
     * Entry widgets of the current page only, so a new selection can restyle the visible items
     * without rendering the page again.
     */
    private final List<HoloVariantItemGui> variantItems = new ArrayList<>();

    /**
     * Kept across page changes; refreshVariantPages sets it to null once the preview is no longer
     * among the filtered entries.
     */
    @Nullable
    private OutcomePreview selectedPreview;
    /**
     * Set while the pointer is over an entry; while set, the summary shows it instead of the
     * selection.
     */
    @Nullable
    private OutcomePreview hoveredPreview;
    private IVariantFilter variantFilter = IVariantFilter.NONE;
    private IStatSorter variantSorter = StatSorters.none;
    private String textFilter = "";
    private boolean filterCategory;

    public IHoloVariantListGui(int x, int y, Consumer<OutcomePreview> previewHandler,
                               Consumer<OutcomePreview> selectHandler) {
        super(x, y, Math.max(MINIMUM_WIDTH, GRID_CONFIG.getContentWidth()), 20, TOP_CONTROLS_HEIGHT, GRID_CONFIG);
        this.previewHandler = previewHandler;
        this.selectHandler = selectHandler;

        variantName = new GuiTextSmall(0, 0, width - 20, "");
        variantName.setColor(8355711);
        addChild(variantName);

        // Placed 16 pixels in from the right edge, which is why the name text above is given width
        // minus 20.
        variantMaterials = new GuiItemRolling(width - 16, 0);
        addChild(variantMaterials);

        emptyStateText = new GuiTextSmall(0, 0, width,
                ChatFormatting.GRAY + I18n.m_118938_("tetra.workbench.schematic_list.empty", new Object[0]));
        addChild(emptyStateText);

        pageIndicator = new GuiStringSmall(0, 0, "");
        pageIndicator.setColor(8355711);
        addChild(pageIndicator);

        previousButton = new GuiButton(0, 0, 17, 10, "<", () -> showPage(getCurrentPage() - 1));
        addChild(previousButton);

        nextButton = new GuiButton(width, 0, 17, 10, ">", () -> showPage(getCurrentPage() + 1));
        addChild(nextButton);

        variantFilterButton = new IHoloVariantFilterButton(0, FILTER_CONTROLS_Y, this::setVariantFilter);
        addChild(variantFilterButton);

        variantSortButton = new IHoloVariantSortButton(0, SORTER_CONTROLS_Y, this::setVariantSorter);
        addChild(variantSortButton);

        textFilterButton = new HoloFilterButton(0, FILTER_CONTROLS_Y, this::setTextFilter);
        textFilterButton.setWidth(variantFilterButton.getWidth());
        // Uses the same width formula as the constructor's super call, so the text filter sits 66
        // pixels in from the right edge.
        textFilterButton.setX(Math.max(MINIMUM_WIDTH, GRID_CONFIG.getContentWidth()) - 66);
        addChild(textFilterButton);
    }

    public void update(OutcomePreview[] previews, @Nullable OutcomePreview currentOutcome) {
        // Delegates with no schematic, which is then handed to the sort button's update.
        update(null, previews, currentOutcome);
    }

    public void update(@Nullable UpgradeSchematic schematic, OutcomePreview[] previews,
                       @Nullable OutcomePreview currentOutcome) {
        // The sorter goes back to none on every update, and the hover is dropped because the entry
        // widgets are about to be rebuilt; currentOutcome is only kept if refreshVariantPages
        // still finds it among the entries.
        setSourceEntries(Arrays.asList(previews));
        this.selectedPreview = currentOutcome;
        this.hoveredPreview = null;
        variantSorter = StatSorters.none;
        variantSortButton.update(schematic, previews);
        variantFilterButton.refreshFilters();
        refreshVariantPages();
    }

    @Override
    protected String getCategory(OutcomePreview preview) {
        return preview.category;
    }

    @Override
    protected void sortCategoryEntries(List<OutcomePreview> entries) {
        // Sorts only when a sorter is chosen and the field read from the Minecraft instance is
        // set; otherwise entries keep the order the base class gave them.
        if (variantSorter != StatSorters.none && Minecraft.m_91087_().f_91074_ != null) {
            entries.sort(variantSorter.compare(Minecraft.m_91087_().f_91074_, preview -> preview.itemStack));
        }
    }

    @Nullable
    private String getSorterValue(OutcomePreview outcome) {
        // Same guard as sorting; a null result means the entry widget is built without a sorter
        // value.
        if (variantSorter != StatSorters.none && Minecraft.m_91087_().f_91074_ != null) {
            return variantSorter.getValue(Minecraft.m_91087_().f_91074_, outcome.itemStack);
        }
        return null;
    }

    @Override
    protected GuiElement createEntryGui(int x, int y, OutcomePreview outcome) {
        return new HoloVariantItemGui(x, y, outcome, getSorterValue(outcome), this::onVariantHover,
                this::onVariantBlur, this::onVariantSelect);
    }

    @Override
    protected void onEntryRendered(OutcomePreview outcome, GuiElement entryGui) {
        // The cast relies on entry widgets coming from createEntryGui, which always builds a
        // HoloVariantItemGui.
        HoloVariantItemGui item = (HoloVariantItemGui) entryGui;
        item.updateSelection(selectedPreview);
        variantItems.add(item);
    }

    @Override
    protected void onBeforePageRendered() {
        // The hovered widget is about to be replaced, so hover is cleared first; the preview
        // handler gets null and is not left holding the old preview.
        clearHoveredPreview();
        variantItems.clear();
    }

    @Override
    protected void onPageRendered(int page, int pageCount, int contentHeight, boolean empty) {
        updateControlPositions(contentHeight);
        nextButton.setX(width);
        emptyStateText.setVisible(empty);
        // On page 0 of 3 the previous button is hidden and the next button shown; the indicator
        // adds page + 1 as a number before joining strings, giving "1/3".
        previousButton.setVisible(page > 0);
        nextButton.setVisible(page < pageCount - 1);
        pageIndicator.setString(page + 1 + "/" + pageCount);
        // Centres the indicator using its own rendered width.
        pageIndicator.setX((width - pageIndicator.getWidth()) / 2);
        // Hover was cleared before rendering, so the summary falls back to the selection.
        updateVariantSummary(selectedPreview);
    }

    private void setVariantFilter(IVariantFilter filter) {
        variantFilter = filter;
        replaceFilter(VARIANT_FILTER_KEY, variantFilter::shouldShow);
        refreshVariantPages();
    }

    private void setVariantSorter(IStatSorter sorter) {
        variantSorter = sorter;
        refreshVariantPages();
    }

    private void setTextFilter(String newValue) {
        // Lowercased with the root locale so matching does not depend on the user's language
        // settings.
        textFilter = newValue.toLowerCase(Locale.ROOT);
        // a leading '#' filters by category instead of by variant contents
        filterCategory = textFilter.startsWith("#");
        if (filterCategory) {
            // "#sword" becomes a category filter for "sword"; a lone "#" leaves empty text, which
            // removes the filter below.
            textFilter = textFilter.substring(1);
        }
        // A null filter removes the text filter entirely, so empty text shows every entry.
        replaceFilter(TEXT_FILTER_KEY, textFilter.isEmpty() ? null : this::matchesTextFilter);
        refreshVariantPages();
    }

    public void resetTextFilter() {
        textFilter = "";
        filterCategory = false;
        replaceFilter(TEXT_FILTER_KEY, null);
        // Resets the button too, so its shown text agrees with the cleared filter.
        textFilterButton.reset();
        refreshVariantPages();
    }

    private void refreshVariantPages() {
        rebuildPages();
        OutcomePreview selected = selectedPreview;
        // The old selection is looked up again by equals in the rebuilt entries and becomes null
        // if a filter now hides it.
        selectedPreview = selected == null ? null : findEntry(selected::equals);
        // Opens the page that holds the selection, or the first page when nothing is selected.
        showPage(selectedPreview == null ? 0 : findPage(selectedPreview::equals));
    }

    private boolean matchesTextFilter(OutcomePreview preview) {
        if (filterCategory) {
            // Category mode is a plain substring test on the raw category string and skips every
            // other check.
            return preview.category != null && preview.category.contains(textFilter);
        }

        // Outside category mode, a preview whose item is missing or not modular never matches.
        if (preview.itemStack == null || !(preview.itemStack.m_41720_() instanceof IModularItem)) {
            return false;
        }

        IModularItem modularItem = (IModularItem) preview.itemStack.m_41720_();
        // Missing effect data is replaced by an empty EffectData so the effect loop below still
        // gets a collection.
        Collection<ItemEffect> effects = (modularItem.getEffectData(preview.itemStack) != null
                ? modularItem.getEffectData(preview.itemStack)
                : new EffectData()).getValues();
        Multimap<Attribute, AttributeModifier> attributes =
                modularItem.getModuleAttributes(preview.itemStack);
        boolean matchesModifier = false;
        boolean matchesAttribute = false;
        boolean matchesEffectName = false;
        boolean matchesEffectDescription = false;

        if (attributes != null) {
            for (AttributeModifier modifier : attributes.values()) {
                String suffix = "null";
                String alternateSuffix = "null";
                if (modifier.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE) {
                    suffix = "tetra.telnevan.attribute.multiplier_base";
                } else if (modifier.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL) {
                    suffix = "tetra.telnevan.attribute.multiplier_total";
                    alternateSuffix = "tetra.telnevan.attribute.multiplier_total";
                } else if (modifier.m_22217_() == AttributeModifier.Operation.ADDITION) {
                    suffix = "tetra.telnevan.attribute.addon";
                }

                // Each modifier's operation picks a translation key; the translated, lowercased
                // text is tested against the filter through JECHCompat.contains, and one hit among
                // the modifiers is enough.
                if (JECHCompat.contains(I18n.m_118938_(suffix, new Object[0]).toLowerCase(), textFilter)
                        || (!"null".equals(alternateSuffix)
                        && JECHCompat.contains(I18n.m_118938_(alternateSuffix, new Object[0]).toLowerCase(),
                        textFilter))) {
                    matchesModifier = true;
                }
            }

            for (Attribute attribute : attributes.keys()) {
                // Each attribute's translated name is tested the same way.
                if (JECHCompat.contains(I18n.m_118938_(attribute.m_22087_(), new Object[0]).toLowerCase(),
                        textFilter)) {
                    matchesAttribute = true;
                }
            }
        }

        if (effects != null) {
            for (ItemEffect effect : effects) {
                // Each effect is tested twice, by the text translated from "tetra.stats.<key>" and
                // from that key plus ".tooltip".
                if (JECHCompat.contains(I18n.m_118938_("tetra.stats." + effect.getKey(), new Object[0])
                        .toLowerCase(), textFilter)) {
                    matchesEffectName = true;
                }
                if (JECHCompat.contains(I18n.m_118938_("tetra.stats." + effect.getKey() + ".tooltip", new Object[0])
                        .toLowerCase(), textFilter)) {
                    matchesEffectDescription = true;
                }
            }
        }

        // A preview passes if any check hits, with the variant name tested last.
        return matchesModifier
                || matchesAttribute
                || matchesEffectName
                || matchesEffectDescription
                || (preview.variantName != null && JECHCompat.contains(preview.variantName.toLowerCase(), textFilter));
    }

    private void updateControlPositions(int contentHeight) {
        // The summary row sits below the grid; for a content height of 40 it starts at 74, the
        // name at 76 and the list height becomes 92.
        int summaryY = TOP_CONTROLS_HEIGHT + contentHeight + 1;
        variantName.setY(summaryY + 2);
        variantMaterials.setY(summaryY);
        emptyStateText.setY(TOP_CONTROLS_HEIGHT + 2);
        setHeight(summaryY + 18);
    }

    private void onVariantHover(OutcomePreview outcome) {
        hoveredPreview = outcome;
        // The summary shows the hovered variant, and the preview handler receives it.
        updateVariantSummary(outcome);
        previewHandler.accept(outcome);
    }

    private void onVariantBlur(OutcomePreview outcome) {
        // Only the blur of the currently hovered entry clears hover, so a late blur from an
        // earlier entry cannot wipe a newer hover.
        if (outcome.equals(hoveredPreview)) {
            clearHoveredPreview();
        }
    }

    private void onVariantSelect(OutcomePreview outcome) {
        selectedPreview = outcome;
        // Restyles the items on the current page; other pages pick up the selection through
        // onEntryRendered when they are shown.
        variantItems.forEach(item -> item.updateSelection(outcome));
        updateVariantSummary(outcome);
        selectHandler.accept(outcome);
    }

    private void clearHoveredPreview() {
        // The guard makes the preview handler receive null only once per hover, not on every page
        // render.
        if (hoveredPreview != null) {
            hoveredPreview = null;
            updateVariantSummary(selectedPreview);
            previewHandler.accept(null);
        }
    }

    private void updateVariantSummary(@Nullable OutcomePreview outcome) {
        if (outcome == null) {
            variantName.setString("");
            // An empty array clears the material icons when there is nothing to show.
            variantMaterials.setItems(new ItemStack[0]);
            return;
        }

        // A level above 0 is added to the name, so level 2 gives "name 2"; level 0 shows the name
        // alone.
        String name = outcome.level > 0 ? outcome.variantName + " " + outcome.level : outcome.variantName;
        variantName.setString(name);
        variantMaterials.setItems(outcome.materials);
    }
}
