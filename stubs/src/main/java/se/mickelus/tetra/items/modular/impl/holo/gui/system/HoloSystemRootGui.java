// Stand-in for Tetra's HoloSystemRootGui: the holosphere's system page (the stand-in's holds nothing).
package se.mickelus.tetra.items.modular.impl.holo.gui.system;

import se.mickelus.tetra.items.modular.impl.holo.gui.HoloRootBaseGui;

public class HoloSystemRootGui extends HoloRootBaseGui {
    public HoloSystemRootGui(int x, int y) {
        super(x, y);
    }
}
