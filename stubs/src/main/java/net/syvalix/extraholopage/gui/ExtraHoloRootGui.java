// Stand-in for Extra Holo Page's ExtraHoloRootGui: the holosphere page the add-on adds: Tetra's materials (each by its
// item's name) under a sorter panel with the filter panel beside it; the materials the chosen filter lets through, in
// the chosen sorter's order. The panels and the list are made as the page opens, from the data loaded then.
package net.syvalix.extraholopage.gui;

import java.util.List;

import net.syvalix.extraholopage.core.IHoloMaterialListGui;
import net.syvalix.extraholopage.util.GuiFilter;
import net.syvalix.extraholopage.util.GuiSorter;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.tetra.data.DataManager;
import se.mickelus.tetra.items.modular.impl.holo.gui.HoloRootBaseGui;
import se.mickelus.tetra.module.data.MaterialData;

public class ExtraHoloRootGui extends HoloRootBaseGui implements IHoloMaterialListGui {
    private final GuiElement materialList;
    private GuiFilter filter;
    private GuiSorter sorter;

    public ExtraHoloRootGui(int x, int y) {
        super(x, y);
        materialList = new GuiElement(0, 20, width, height - 20);
        addChild(materialList);
    }

    @Override
    public void animateOpen() {
        removeIfChild(child -> child == filter || child == sorter);
        filter = new GuiFilter(0, 0, this, this::updateGroups);
        sorter = new GuiSorter(0, 0, this, filter, this::updateGroups);
        addChild(filter);
        addChild(sorter);
        updateGroups();
    }

    private void updateGroups() {
        List<MaterialData> materials = DataManager.instance.materialData.getData().values().stream()
                .filter(material -> !material.hidden && filter.focusFiler.test(material)).sorted(sorter.focusSorter).toList();
        materialList.clearChildren();
        for (int i = 0; i < materials.size(); i++) {
            materialList.addChild(new GuiString(i % 3 * 100, i / 3 * 10, materials.get(i).material.itemStack.m_41786_().getString()));
        }
    }
}
