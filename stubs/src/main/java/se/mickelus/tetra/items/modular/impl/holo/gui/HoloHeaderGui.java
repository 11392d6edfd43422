// Stand-in for Tetra's HoloHeaderGui: the holosphere's header, a button for each page; the open page's button is lit.
package se.mickelus.tetra.items.modular.impl.holo.gui;

import java.util.function.Consumer;

import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.items.modular.impl.holo.HoloPage;

public class HoloHeaderGui extends GuiElement {
    private final GuiButton[] buttons;

    public HoloHeaderGui(int x, int y, int width, Consumer<HoloPage> onPageChange) {
        super(x, y, width, 18);
        HoloPage[] pages = HoloPage.values();
        buttons = new GuiButton[pages.length];
        for (int i = 0; i < pages.length; i++) {
            HoloPage page = pages[i];
            buttons[i] = new GuiButton(i * 60, 4, 56, 10, page.label, () -> onPageChange.accept(page));
            addChild(buttons[i]);
        }
    }

    /** The page's button lit, the others dimmed. */
    public void changePage(HoloPage page) {
        for (int i = 0; i < buttons.length; i++) buttons[i].setOpacity(i == page.ordinal() ? 1F : 0.5F);
    }
}
