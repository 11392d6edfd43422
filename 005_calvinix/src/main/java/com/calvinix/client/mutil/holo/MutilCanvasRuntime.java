/*
 * Builds the holographic root GUI that one canvas element shows: a 320×240 root with the header at
 * the top and five page GUIs stacked at y 18. Only one page is visible at a time. The header
 * reports a HoloPage through changePage, which shows the page at that enum's ordinal and hides the
 * rest. Pages are stored by ordinal, so slots 0 to 4 are filled directly, and HoloPage must have
 * at least five constants or the constructor throws.
 */
package com.calvinix.client.mutil.holo;

import com.calvinix.client.mutil.common.AbstractMutilCanvasRuntime;
import com.telnevan.gui.holo.ScrollHoloRootGui;

import net.syvalix.extraholopage.gui.ExtraHoloRootGui;

import se.mickelus.tetra.gui.GuiSpinner;
import se.mickelus.tetra.items.modular.impl.holo.HoloPage;
import se.mickelus.tetra.items.modular.impl.holo.gui.HoloHeaderGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.HoloRootBaseGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloCraftRootGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.scan.HoloScanRootGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.system.HoloSystemRootGui;

/**
 * Runtime root GUI for mUtil holographic canvas pages.
 */
public final class MutilCanvasRuntime extends AbstractMutilCanvasRuntime {
    public static final int WIDTH = 320;
    public static final int HEIGHT = 240;

    private final HoloHeaderGui header;
    private final HoloRootBaseGui[] pages;
    private HoloRootBaseGui currentPage;

    public MutilCanvasRuntime() {
        super(WIDTH, HEIGHT);

        header = new HoloHeaderGui(0, 0, WIDTH, this::changePage);
        root().addChild(header);

        // The array is sized by the enum count, so any slot past index 4 stays null; changePage
        // checks for that.
        pages = new HoloRootBaseGui[HoloPage.values().length];
        pages[0] = addPage(new HoloCraftRootGui(0, 18), true);
        pages[1] = addPage(new HoloScanRootGui(0, 18), false);
        pages[2] = addPage(new HoloSystemRootGui(0, 18), false);
        pages[3] = addPage(new ExtraHoloRootGui(0, 18), false);

        // The scroll page is the only page updated while the runtime is built, and this happens
        // after it joins the root.
        ScrollHoloRootGui scrollPage = new ScrollHoloRootGui(0, 18);
        pages[4] = addPage(scrollPage, false);
        scrollPage.update();

        // The craft page is the first current page, matching the one page added as visible.
        currentPage = pages[0];

        // The spinner is added hidden, and no code in this runtime shows it.
        GuiSpinner spinner = new GuiSpinner(-8, 6);
        spinner.setVisible(false);
        root().addChild(spinner);
    }

    private <T extends HoloRootBaseGui> T addPage(T page, boolean visible) {
        page.setVisible(visible);
        root().addChild(page);
        return page;
    }

    /**
     * The ordinal is the array index. For example, ordinal 2 makes pages[2] visible, hides every
     * other non-null page and makes pages[2] current. A bad or null slot leaves the header and
     * visibility unchanged.
     */
    private void changePage(HoloPage page) {
        int selectedPage = page.ordinal();
        if (selectedPage < 0 || selectedPage >= pages.length || pages[selectedPage] == null) {
            return;
        }

        header.changePage(page);
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] != null) {
                pages[i].setVisible(selectedPage == i);
            }
        }
        currentPage = pages[selectedPage];
    }

    /**
     * Returns the page last made visible, or the craft page if the page was never changed.
     */
    public HoloRootBaseGui currentPage() {
        return currentPage;
    }

}
