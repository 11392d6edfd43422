/*
 * A popover that lists every FavoritePanelAction, built on HoloSortPopover's paging and item
 * layout with one fixed-size item type and no "all" option. Showing and hiding are animated: show
 * slides to the current y and fades in over 150 ms, while hide slides 3 px up and fades out over
 * 100 ms. Only a completed hide turns visibility off. The animations take their target y from
 * getY() when created, so setOpenY must be followed by setShowAnima and setHideAnima.
 */
package com.telnevan.gui.favorite.widget.control;

import com.telnevan.gui.holo.sorter.HoloSortPopover;

import java.util.Arrays;
import java.util.function.Consumer;

import se.mickelus.mutil.gui.animation.Applier;
import se.mickelus.mutil.gui.animation.KeyframeAnimation;

public class IFavoritePanelActionPopover extends HoloSortPopover<FavoritePanelAction> {
    // 面板动作弹窗构造
    public IFavoritePanelActionPopover(int x, int y, Consumer<FavoritePanelAction> onAction) {
        super(x, y, onAction);
        this.updateData();
    }

    // 载入全部面板动作并回到第一页
    @Override
    public void updateData() {
        // Reloads all enum values and returns to page 0; the constructor calls it so the list is
        // ready before the first show.
        this.allItems = Arrays.asList(FavoritePanelAction.values());
        this.focusPage = 0;
        this.setPage(0);
    }

    // 展开动画，移动到当前位置并淡入
    public KeyframeAnimation setShowAnima() {
        this.showAnimation = new KeyframeAnimation(150, this)
                .applyTo(new Applier.TranslateY(this.getY()), new Applier.Opacity(1));
        return this.showAnimation;
    }

    // 隐藏动画，收起后结束可见状态
    public KeyframeAnimation setHideAnima() {
        this.hideAnimation = new KeyframeAnimation(100, this)
                .applyTo(new Applier.TranslateY(this.getY() - 3), new Applier.Opacity(0))
                .onStop(complete -> {
                    if (complete) {
                        // A hide that is interrupted, for example when onShow stops it midway,
                        // leaves the popover visible.
                        this.isVisible = false;
                    }
                });
        return this.hideAnimation;
    }

    public KeyframeAnimation getHideAnima() {
        return this.hideAnimation;
    }

    // 设置弹窗展开时的纵向位置
    public void setOpenY(int y) {
        this.setY(y);
    }

    @Override
    protected void onShow() {
        if (!this.showAnimation.isActive()) {
            this.showAnimation.start();
        }
        // Stopping the other animation keeps show and hide from running at once, and each start is
        // skipped if that animation is already running.
        this.hideAnimation.stop();
    }

    @Override
    protected boolean onHide() {
        if (!this.hideAnimation.isActive()) {
            this.hideAnimation.start();
        }
        this.showAnimation.stop();
        // Returns false and leaves visibility to the completion of the hide animation.
        return false;
    }

    @Override
    protected boolean shouldShowAllOption() {
        return false;
    }

    @Override
    protected String getItemDisplayName(FavoritePanelAction item) {
        return item.getDisplayName();
    }

    @Override
    protected HoloSortPopover.SortItem createItem(int x, int y, FavoritePanelAction data, Consumer<FavoritePanelAction> onClick) {
        return new ActionItem(x, y, data, onClick);
    }

    private static final class ActionItem extends HoloSortPopover.SortItem {
        // 面板动作项，固定宽高
        private ActionItem(int x, int y, FavoritePanelAction action, Consumer<FavoritePanelAction> onClick) {
            super(x, y, 120, 10, action.getDisplayName(), () -> onClick.accept(action));
        }
    }
}
