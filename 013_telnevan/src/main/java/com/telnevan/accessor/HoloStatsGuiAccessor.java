/*
 * Declares two getters, each returning a list of GuiStatBase bars.
 */
package com.telnevan.accessor;

import java.util.List;

import se.mickelus.tetra.gui.stats.bar.GuiStatBase;

public interface HoloStatsGuiAccessor {
    List<GuiStatBase> getStaticBars();
    List<GuiStatBase> getBars();
}
