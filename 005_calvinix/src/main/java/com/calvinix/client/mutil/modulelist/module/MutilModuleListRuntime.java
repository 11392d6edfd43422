/*
 * Holds one IGuiModule that lists an item's modules inside a 120 by 48 canvas root and keeps it in
 * step with the item. The chapter-image constructor places the module at 0, 4 and remembers the
 * image's click, so syncItem does no work until the click changes. The item constructor, used for
 * descriptions, places it at 60, 7.
 */
package com.calvinix.client.mutil.modulelist.module;

import com.calvinix.client.mutil.common.AbstractMutilCanvasRuntime;
import com.calvinix.client.mutil.gui.IGuiModule;

import dev.ftb.mods.ftbquests.quest.ChapterImage;

import java.util.Objects;

import net.minecraft.world.item.ItemStack;

public final class MutilModuleListRuntime extends AbstractMutilCanvasRuntime {
    public static final int WIDTH = 120;
    public static final int HEIGHT = 48;

    private final IGuiModule moduleList;
    private ItemStack displayedItem = ItemStack.f_41583_;
    /**
     * Stays null for runtimes built from a bare item.
     */
    private String sourceClick;

    public MutilModuleListRuntime(ChapterImage image) {
        this(MutilModuleListCanvas.getItem(image), 0, 4);
        sourceClick = image.getClick();
    }

    public MutilModuleListRuntime(ItemStack item) {
        this(item, 60, 7);
    }

    private MutilModuleListRuntime(ItemStack item, int moduleX, int moduleY) {
        super(WIDTH, HEIGHT);
        // Both callbacks given to IGuiModule do nothing.
        this.moduleList = new IGuiModule(moduleX, moduleY, slot -> {}, (slot, improvement) -> {});
        root().addChild(moduleList);
        updateItem(item);
    }

    public void showAnimation() {
        moduleList.showAnimation();
    }

    public void syncItem(ChapterImage image) {
        if (Objects.equals(sourceClick, image.getClick())) {
            return;
        }
        sourceClick = image.getClick();
        updateItem(MutilModuleListCanvas.getItem(image));
    }

    private void updateItem(ItemStack item) {
        // When m_150942_ holds for the shown stack and the new one, the module is not updated.
        if (ItemStack.m_150942_(displayedItem, item)) {
            return;
        }
        // The m_41777_ result is kept and passed to the module, with ItemStack.f_41583_ as the
        // second stack and null as the last argument.
        displayedItem = item.m_41777_();
        moduleList.update(displayedItem, ItemStack.f_41583_, null);
    }
}
