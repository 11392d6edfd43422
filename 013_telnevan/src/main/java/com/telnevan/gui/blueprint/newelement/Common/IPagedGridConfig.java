package com.telnevan.gui.blueprint.newelement.Common;

/**
 * 分类分页网格列表的布局配置。
 *
 * @param maxColumns         每一行最多显示的条目数量。
 * @param maxRowsPerPage     每一页最多显示的行数。
 * @param itemSpacing        条目之间的间距，同时也是单个条目占用的横向与纵向步长。
 * @param itemWidth          单个条目本体渲染宽度。
 * @param categoryLabelHeight 分类标签占用的高度。
 * @param categorySpacing    两个分类之间额外预留的间距。
 */
public record IPagedGridConfig(
        int maxColumns,
        int maxRowsPerPage,
        int itemSpacing,
        int itemWidth,
        int categoryLabelHeight,
        int categorySpacing
) {
    /**
     * Columns, rows, spacing and item width must be positive. Label height and category spacing
     * may be zero.
     */
    public IPagedGridConfig {
        if (maxColumns <= 0 || maxRowsPerPage <= 0 || itemSpacing <= 0 || itemWidth <= 0 || categoryLabelHeight < 0 || categorySpacing < 0) {
            throw new IllegalArgumentException("分类分页网格配置必须为有效的非负尺寸");
        }
    }

    /**
     * 当前网格能够容纳的内容宽度。
     *
     * @return 网格内容宽度。
     */
    public int getContentWidth() {
        // The last column adds only the item width, not the spacing. With 4 columns, spacing 18
        // and width 16: 3 * 18 + 16 = 70.
        return (maxColumns - 1) * itemSpacing + itemWidth;
    }
}
