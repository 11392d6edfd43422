// Stand-in for Extra Holo Page's GuiSorter: a panel of the material list that shows the chosen sorter; clicked, it lists
// one page of sorters to choose from. The filter panel (guiFilter) sits to its right.
package net.syvalix.extraholopage.util;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.syvalix.extraholopage.Config;
import net.syvalix.extraholopage.api.MaterialManager;
import net.syvalix.extraholopage.core.IHoloMaterialListGui;
import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.tetra.gui.GuiTextures;

public class GuiSorter extends GuiElement {
    public MaterialSorter focusSorter;
    public Runnable updateGroups;
    public GuiFilter guiFilter;
    public int focusPage = 0;
    public boolean isSelected = false;
    public IHoloMaterialListGui gui;

    public GuiSorter(int x, int y, IHoloMaterialListGui gui, GuiFilter guiFilter, Runnable updateGroups) {
        super(x, y, 0, 13);
        this.gui = gui;
        this.guiFilter = guiFilter;
        this.updateGroups = updateGroups;
        focusSorter = MaterialManager.INSTANCE.getSorters().get(0);
        resetSorter();
    }

    public void setFocusSorter(MaterialSorter sorter) {
        focusSorter = sorter;
    }

    /** Shows the chosen sorter alone, on its backdrop. */
    public void resetSorter() {
        clearChildren();
        String name = focusSorter.getName();
        int width = Minecraft.m_91087_().f_91062_.m_92895_(name);
        addChild(new GuiTexture(0, 0, width + 4, 13, 0, 0, GuiTextures.holo));
        addChild(new GuiButton(0, 0, width, 13, name, () -> {
            isSelected = true;
            setPage(focusPage);
        }));
        guiFilter.setX(getX() + width + 10);
        guiFilter.resetFilters();
    }

    /** Lists one page of sorters, each choosing itself. */
    public void setPage(int page) {
        focusPage = page;
        clearChildren();
        List<MaterialSorter> sorters = MaterialManager.INSTANCE.getSorters();
        int perPage = Config.SHOW_FILTER_AND_SORTER_ELEMENTS.get();
        for (int i = page * perPage, row = 0; i < Math.min(sorters.size(), (page + 1) * perPage); i++, row++) {
            MaterialSorter sorter = sorters.get(i);
            addChild(new GuiButton(0, row * 13, sorter.getName(), () -> {
                setFocusSorter(sorter);
                updateGroups.run();
                resetSorter();
            }));
        }
    }

    @Override
    public void draw(GuiGraphics graphics, int refX, int refY, int screenWidth, int screenHeight, int mouseX, int mouseY, float opacity) {
        super.draw(graphics, refX, refY, screenWidth, screenHeight, mouseX, mouseY, opacity);
    }
}
