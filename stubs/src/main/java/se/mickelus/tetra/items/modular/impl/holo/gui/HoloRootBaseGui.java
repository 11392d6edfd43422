// Stand-in for Tetra's HoloRootBaseGui: a page of the holosphere; it is shown when its page is opened.
package se.mickelus.tetra.items.modular.impl.holo.gui;

import se.mickelus.mutil.gui.GuiElement;

public class HoloRootBaseGui extends GuiElement {
    public HoloRootBaseGui(int x, int y) {
        super(x, y, 320, 214);
    }

    /** Called as the page opens. */
    public void animateOpen() {
    }
}
