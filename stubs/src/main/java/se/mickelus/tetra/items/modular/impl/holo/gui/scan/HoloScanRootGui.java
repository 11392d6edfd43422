// Stand-in for Tetra's HoloScanRootGui: the holosphere's scan page (the stand-in's holds nothing).
package se.mickelus.tetra.items.modular.impl.holo.gui.scan;

import se.mickelus.tetra.items.modular.impl.holo.gui.HoloRootBaseGui;

public class HoloScanRootGui extends HoloRootBaseGui {
    public HoloScanRootGui(int x, int y) {
        super(x, y);
    }
}
