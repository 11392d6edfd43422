/*
 * Supplies an optional client-side stat bar and registers that same bar with both the workbench
 * and holo stats screens.
 */
package org.syvalix.effecthelper.api.register;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import se.mickelus.tetra.blocks.workbench.gui.WorkbenchStatsGui;
import se.mickelus.tetra.gui.stats.bar.GuiStatBar;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloStatsGui;

/**
 * 添加至被{@link YiEffectRegister}标注的类中，用于注册GUI
 */
public interface IEffectRegister {
    @OnlyIn(Dist.CLIENT)
    GuiStatBar getBar();

    @OnlyIn(Dist.CLIENT)
    default void addStatBar() {
        GuiStatBar bar;
        // A null bar skips registration entirely, so implementers may return null to add no bar.
        if ((bar = getBar()) != null) {
            WorkbenchStatsGui.addBar(bar);
            HoloStatsGui.addBar(bar);
        }
    }
}
