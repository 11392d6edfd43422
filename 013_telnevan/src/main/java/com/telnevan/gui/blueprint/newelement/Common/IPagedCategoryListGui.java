/*
 * Splits a list of entries into pages, where each page holds category-labelled grids of entries.
 * Subclasses pass entries to setSourceEntries and may add keyed filters with replaceFilter. They
 * then call rebuildPages, which filters the entries, groups them by category, sorts each group and
 * packs the groups into pages of at most maxRowsPerPage entry rows. showPage builds the label and
 * entry widgets for one page inside contentGroup. showPage, findPage, findEntry and scroll paging
 * all read the pages from the last rebuildPages, so new entries or filters show only after that
 * call.
 */
package com.telnevan.gui.blueprint.newelement.Common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.annotation.Nullable;
import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.resources.language.I18n;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiStringSmall;

@ParametersAreNonnullByDefault
public abstract class IPagedCategoryListGui<T> extends GuiElement {
    private final IPagedGridConfig gridConfig;
    private final GuiElement contentGroup;
    /**
     * Filters are keyed, so a new filter with an existing key replaces the old one. An entry must
     * pass every filter to be shown.
     */
    private final Map<String, Predicate<T>> filters = new LinkedHashMap<>();

    private List<T> sourceEntries = List.of();
    /**
     * Starts with one empty page so that showPage and isCurrentPageEmpty work before the first
     * rebuild. rebuildPages also always leaves at least one page.
     */
    private List<PageData<T>> pages = List.of(new PageData<>());
    private int currentPage;
    /**
     * Height of the tallest page. It is passed to onPageRendered on every page so the layout can
     * keep one size while paging.
     */
    private int fixedContentHeight;

    protected IPagedCategoryListGui(int x, int y, int width, int height, int contentY, IPagedGridConfig gridConfig) {
        super(x, y, width, height);
        this.gridConfig = gridConfig;
        // Starts with height 0. showPage sets the height to match the page it draws.
        this.contentGroup = new GuiElement(0, contentY, width, 0);
        addChild(this.contentGroup);
    }

    /**
     * The key is used both to group entries and to build the label's translation key.
     */
    protected abstract String getCategory(T entry);

    /**
     * x and y are relative to contentGroup and come from the grid position worked out in showPage.
     */
    protected abstract GuiElement createEntryGui(int x, int y, T entry);

    protected void onEntryRendered(T entry, GuiElement entryGui) {
    }

    protected void onBeforePageRendered() {
    }

    /**
     * contentHeight is always fixedContentHeight, not the height of this page. empty is true when
     * the page has no categories.
     */
    protected void onPageRendered(int page, int pageCount, int contentHeight, boolean empty) {
    }

    protected boolean canPageWithScroll() {
        return true;
    }

    /**
     * Sorts in place the mutable list that groupingBy built for one category.
     */
    protected void sortCategoryEntries(List<T> entries) {
    }

    protected final IPagedGridConfig getGridConfig() {
        return gridConfig;
    }

    protected final GuiElement getContentGroup() {
        return contentGroup;
    }

    protected final void setSourceEntries(Collection<T> entries) {
        // Takes a snapshot copy. List.copyOf throws NullPointerException if any entry is null.
        sourceEntries = List.copyOf(entries);
    }

    /**
     * Passing null removes the filter under that key.
     */
    protected final void replaceFilter(String key, @Nullable Predicate<T> filter) {
        if (filter == null) {
            filters.remove(key);
        } else {
            filters.put(key, filter);
        }
    }

    protected final void clearFilters() {
        filters.clear();
    }

    protected final void rebuildPages() {
        // A LinkedHashMap keeps the categories in the order they first appear in the source
        // entries.
        Map<String, List<T>> categories = sourceEntries.stream()
                .filter(this::matchesFilters)
                .collect(Collectors.groupingBy(this::getCategory, LinkedHashMap::new, Collectors.toList()));

        // Sorting happens before pages are cut, so a category split across pages keeps its order.
        categories.values().forEach(this::sortCategoryEntries);

        List<PageData<T>> nextPages = new ArrayList<>();
        PageData<T> pageData = new PageData<>();

        for (Map.Entry<String, List<T>> category : categories.entrySet()) {
            // offset counts how many entries of this category are already placed, because one
            // category can span several pages.
            int offset = 0;

            while (offset < category.getValue().size()) {
                // A full page is only closed when more entries still need a place. A page filled
                // exactly by the last slice is handled after the loop.
                if (pageData.rowCount >= gridConfig.maxRowsPerPage()) {
                    nextPages.add(pageData);
                    pageData = new PageData<>();
                }

                int availableRows = gridConfig.maxRowsPerPage() - pageData.rowCount;
                // Example with 4 columns, 3 rows per page, 1 row already used and 13 entries: 2
                // rows are free, so count = min(13, 8) = 8. On the next pass the page is full, so
                // a new page takes the remaining 5.
                int count = Math.min(category.getValue().size() - offset, availableRows * gridConfig.maxColumns());
                List<T> slice = List.copyOf(category.getValue().subList(offset, offset + count));
                pageData.categories.add(new CategoryData<>(category.getKey(), slice));
                // A partial row counts as a whole row, so the next category starts on a fresh row.
                // rowCount counts entry rows only, not label height.
                pageData.rowCount += getRowCount(count);
                offset += count;
            }
        }

        // Adds the last page if it has content, or if no page was added at all. This keeps pages
        // non-empty even when every entry is filtered out.
        if (!pageData.categories.isEmpty() || nextPages.isEmpty()) {
            nextPages.add(pageData);
        }

        pages = List.copyOf(nextPages);
        fixedContentHeight = pages.stream()
                .mapToInt(this::getPageContentHeight)
                .max()
                .orElse(0);
    }

    protected final void showPage(int page) {
        onBeforePageRendered();
        // Clamps the requested page into range. For example, 5 with 3 pages gives 2, and -1 gives
        // 0.
        currentPage = Math.max(0, Math.min(page, pages.size() - 1));
        // Removes the previous page's widgets before the new ones are added.
        contentGroup.clearChildren();

        int yOffset = 0;
        PageData<T> pageData = pages.get(currentPage);

        for (CategoryData<T> category : pageData.categories) {
            GuiStringSmall label = new GuiStringSmall(0, yOffset, I18n.m_118938_("tetra.variant_category." + category.key + ".label"));
            // Category labels are drawn in grey 0x7f7f7f.
            label.setColor(0x7f7f7f);
            contentGroup.addChild(label);

            yOffset += gridConfig.categoryLabelHeight();

            for (int index = 0; index < category.entries.size(); index++) {
                T entry = category.entries.get(index);
                // Row-major placement. For example, index 5 with 4 columns and spacing 18 gives x
                // = 18 and y = yOffset + 18.
                GuiElement entryGui = createEntryGui(
                        (index % gridConfig.maxColumns()) * gridConfig.itemSpacing(),
                        yOffset + (index / gridConfig.maxColumns()) * gridConfig.itemSpacing(),
                        entry
                );
                contentGroup.addChild(entryGui);
                onEntryRendered(entry, entryGui);
            }

            // Uses the same label, rows and spacing sum as getPageContentHeight, so the group
            // height equals that page's computed height.
            yOffset += getRowCount(category.entries.size()) * gridConfig.itemSpacing() + gridConfig.categorySpacing();
        }

        contentGroup.setHeight(yOffset);
        onPageRendered(currentPage, pages.size(), fixedContentHeight, pageData.categories.isEmpty());
    }

    /**
     * Returns the first page with a matching entry, or 0 when nothing matches. That result looks
     * the same as a match on page 0.
     */
    protected final int findPage(Predicate<T> matcher) {
        for (int pageIndex = 0; pageIndex < pages.size(); pageIndex++) {
            for (CategoryData<T> category : pages.get(pageIndex).categories) {
                if (category.entries.stream().anyMatch(matcher)) {
                    return pageIndex;
                }
            }
        }
        return 0;
    }

    @Nullable
    protected final T findEntry(Predicate<T> matcher) {
        for (PageData<T> pageData : pages) {
            for (CategoryData<T> category : pageData.categories) {
                for (T entry : category.entries) {
                    if (matcher.test(entry)) {
                        return entry;
                    }
                }
            }
        }
        return null;
    }

    protected final int getCurrentPage() {
        return currentPage;
    }

    protected final int getPageCount() {
        return pages.size();
    }

    protected final int getFixedContentHeight() {
        return fixedContentHeight;
    }

    protected final boolean isCurrentPageEmpty() {
        return pages.get(currentPage).categories.isEmpty();
    }

    private boolean matchesFilters(T entry) {
        // allMatch on an empty stream is true, so with no filters every entry passes.
        return filters.values().stream().allMatch(filter -> filter.test(entry));
    }

    private int getPageContentHeight(PageData<T> pageData) {
        int contentHeight = 0;

        for (CategoryData<T> category : pageData.categories) {
            contentHeight += gridConfig.categoryLabelHeight();
            contentHeight += getRowCount(category.entries.size()) * gridConfig.itemSpacing();
            contentHeight += gridConfig.categorySpacing();
        }

        return contentHeight;
    }

    private int getRowCount(int entryCount) {
        // Rounds up. For example, 5 entries in 4 columns give 2 rows, and 0 entries give 0 rows.
        return (int) Math.ceil(entryCount / (double) gridConfig.maxColumns());
    }

    @Override
    public boolean onMouseScroll(double x, double y, double delta) {
        // Child elements get the scroll first. Paging happens only if none of them used it.
        if (super.onMouseScroll(x, y, delta)) {
            return true;
        }

        if (!isVisible() || !hasFocus() || !canPageWithScroll()) {
            return false;
        }

        // Positive delta goes back a page and negative goes forward. At either end the event is
        // not consumed.
        if (delta > 0 && currentPage > 0) {
            showPage(currentPage - 1);
            return true;
        }

        if (delta < 0 && currentPage < pages.size() - 1) {
            showPage(currentPage + 1);
            return true;
        }

        return false;
    }

    /**
     * One category's slice on a single page. The same key can appear on consecutive pages.
     */
    private record CategoryData<T>(String key, List<T> entries) {
    }

    private static class PageData<T> {
        private final List<CategoryData<T>> categories = new ArrayList<>();
        /**
         * Rows taken by entries on this page, compared against maxRowsPerPage while packing.
         */
        private int rowCount;
    }
}
