// Stand-in for Tetra's GuiStatBar: a stat bar of the stats screens; keeps what it would draw.
package se.mickelus.tetra.gui.stats.bar;

import se.mickelus.tetra.gui.stats.getter.ILabelGetter;
import se.mickelus.tetra.gui.stats.getter.IStatGetter;
import se.mickelus.tetra.gui.stats.getter.ITooltipGetter;

public class GuiStatBar {
    public final int x, y, barLength;
    public final String label;
    public final double min, max;
    public final boolean segmented, split, inverted;
    public final IStatGetter statGetter;
    public final ILabelGetter labelGetter;
    public final ITooltipGetter tooltipGetter;

    public GuiStatBar(int x, int y, int barLength, String label, double min, double max, boolean segmented, boolean split,
                      boolean inverted, IStatGetter statGetter, ILabelGetter labelGetter, ITooltipGetter tooltipGetter) {
        this.x = x;
        this.y = y;
        this.barLength = barLength;
        this.label = label;
        this.min = min;
        this.max = max;
        this.segmented = segmented;
        this.split = split;
        this.inverted = inverted;
        this.statGetter = statGetter;
        this.labelGetter = labelGetter;
        this.tooltipGetter = tooltipGetter;
    }
}
