// Stand-in for Extra Holo Page's ExtraHoloRootGui: the holosphere page the add-on adds (the stand-in's holds nothing).
package net.syvalix.extraholopage.gui;

import se.mickelus.tetra.items.modular.impl.holo.gui.HoloRootBaseGui;

public class ExtraHoloRootGui extends HoloRootBaseGui {
    public ExtraHoloRootGui(int x, int y) {
        super(x, y);
    }
}
