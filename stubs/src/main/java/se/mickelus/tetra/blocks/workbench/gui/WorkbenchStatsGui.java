// Stand-in for Tetra's WorkbenchStatsGui: the workbench stats screen's bars.
package se.mickelus.tetra.blocks.workbench.gui;

import java.util.ArrayList;
import java.util.List;

import se.mickelus.tetra.gui.stats.bar.GuiStatBar;

public class WorkbenchStatsGui {
    public static final List<GuiStatBar> bars = new ArrayList<>();

    public static void addBar(GuiStatBar statBar) {
        bars.add(statBar);
    }
}
