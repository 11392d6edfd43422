// Stand-in for Tetra's HoloCraftRootGui: the holosphere's craft page: the modular items to craft, or the materials overview.
package se.mickelus.tetra.items.modular.impl.holo.gui.craft;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.items.modular.impl.holo.gui.HoloRootBaseGui;

public class HoloCraftRootGui extends HoloRootBaseGui {
    private final GuiElement itemsView;
    private final GuiElement materialsView;

    public HoloCraftRootGui(int x, int y) {
        super(x, y);
        itemsView = new GuiElement(0, 0, width, height);
        addChild(itemsView);
        materialsView = new GuiElement(0, 0, width, height);
        materialsView.setVisible(false);
        addChild(materialsView);
    }

    /** Shows the materials overview in place of the items. */
    private void onMaterialsSelect() {
        itemsView.setVisible(false);
        materialsView.setVisible(true);
    }

    public boolean isShowingMaterials() {
        return materialsView.isVisible();
    }
}
