package com.telnevan.gui.holo.statbar;

import se.mickelus.tetra.gui.stats.bar.GuiStatBar;
import se.mickelus.tetra.gui.stats.getter.ILabelGetter;
import se.mickelus.tetra.gui.stats.getter.IStatGetter;
import se.mickelus.tetra.gui.stats.getter.ITooltipGetter;

/**
 * The stat bar of one attribute, as IGuiStat builds it for every registered attribute; its value,
 * label and tooltip come from the getters it is given.
 */
public class GuiStatBarAttribute extends GuiStatBar {
    public GuiStatBarAttribute(int x, int y, int barLength, String label, double min, double max, boolean segmented,
                               IStatGetter statGetter, ILabelGetter labelGetter, ITooltipGetter tooltipGetter) {
        super(x, y, barLength, label, min, max, segmented, statGetter, labelGetter, tooltipGetter);
    }
}
