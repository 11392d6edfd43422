package com.telnevan.gui.favorite.data;

/**
 * 收藏面板布局状态
 */
public record FavoritePanelState(
    int x,
    int y,
    boolean simple,
    boolean fullyCollapsed
) {
}
