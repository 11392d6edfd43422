/*
 * Wraps one IGuiModuleList in a 120×55 root for a quest description, passing on the output group
 * name and a copy of each given stack.
 */
package com.calvinix.client.mutil.modulelist;

import com.calvinix.client.mutil.common.AbstractMutilCanvasRuntime;
import com.calvinix.client.mutil.gui.IGuiModuleList;

import java.util.List;

import net.minecraft.world.item.ItemStack;

/**
 * Runtime root GUI for quest description holographic module lists.
 */
public final class MutilPagedModuleListRuntime extends AbstractMutilCanvasRuntime {
    public static final int WIDTH = 120;
    public static final int HEIGHT = 55;
    private final IGuiModuleList moduleList;

    public MutilPagedModuleListRuntime(List<ItemStack> items) {
        this(items, "");
    }

    public MutilPagedModuleListRuntime(List<ItemStack> items, String outputGroupName) {
        super(WIDTH, HEIGHT);

        // The list sits at x 60, and both of its callbacks are no-ops, so picking a variant or an
        // improvement changes nothing here.
        moduleList = new IGuiModuleList(60, 0, variantKey -> {
        }, (improvement, variant) -> {
        });
        moduleList.setOutputGroupName(outputGroupName);
        root().addChild(moduleList);

        // Each stack is copied before the list gets it; the second argument is null.
        moduleList.update(items.stream().map(ItemStack::m_41777_).toList(), null);
    }

    public void showAnimation() {
        moduleList.showAnimation();
    }
}
