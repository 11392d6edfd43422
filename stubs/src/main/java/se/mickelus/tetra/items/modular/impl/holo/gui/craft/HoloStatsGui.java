// Stand-in for Tetra's HoloStatsGui: the holosphere stats screen's bars.
package se.mickelus.tetra.items.modular.impl.holo.gui.craft;

import java.util.ArrayList;
import java.util.List;

import se.mickelus.tetra.gui.stats.bar.GuiStatBar;

public class HoloStatsGui {
    public static final List<GuiStatBar> bars = new ArrayList<>();

    public static void addBar(GuiStatBar statBar) {
        bars.add(statBar);
    }
}
