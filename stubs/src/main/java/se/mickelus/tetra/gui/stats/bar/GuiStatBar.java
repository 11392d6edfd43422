// Stand-in for Tetra's GuiStatBar: a stat bar of the stats screens; keeps the label, range, getters and indicators it would draw.
package se.mickelus.tetra.gui.stats.bar;

import se.mickelus.tetra.gui.stats.getter.ILabelGetter;
import se.mickelus.tetra.gui.stats.getter.IStatGetter;
import se.mickelus.tetra.gui.stats.getter.ITooltipGetter;

public class GuiStatBar {
    public final String label;
    public final double min, max;
    public final IStatGetter statGetter;
    public final ILabelGetter labelGetter;
    public final ITooltipGetter tooltipGetter;

    public GuiStatBar(int x, int y, int barLength, String label, double min, double max, boolean segmented, boolean split,
                      boolean inverted, IStatGetter statGetter, ILabelGetter labelGetter, ITooltipGetter tooltipGetter) {
        this.label = label;
        this.min = min;
        this.max = max;
        this.statGetter = statGetter;
        this.labelGetter = labelGetter;
        this.tooltipGetter = tooltipGetter;
    }

    /** The small icons beside the bar, each shown while its stat is above 0. */
    public GuiStatIndicator[] indicators = new GuiStatIndicator[0];

    public GuiStatBar(int x, int y, int barLength, String label, double min, double max, boolean segmented, IStatGetter statGetter,
                      ILabelGetter labelGetter, ITooltipGetter tooltipGetter) {
        this(x, y, barLength, label, min, max, segmented, false, false, statGetter, labelGetter, tooltipGetter);
    }

    public GuiStatBar setIndicators(GuiStatIndicator... indicators) {
        this.indicators = indicators;
        return this;
    }
}
