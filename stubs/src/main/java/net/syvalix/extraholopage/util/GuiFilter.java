// Stand-in for Extra Holo Page's GuiFilter: a panel of the material list that shows the chosen filter; clicked, it lists
// one page of filters to choose from. The next panel (afterFilter) sits to its right.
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

public class GuiFilter extends GuiElement {
    public MaterialFilter focusFiler;
    public GuiFilter afterFilter;
    public Runnable updateGroups;
    public int focusPage = 0;
    public boolean isSelected = false;
    public IHoloMaterialListGui gui;

    public GuiFilter(int x, int y, IHoloMaterialListGui gui, Runnable updateGroups) {
        super(x, y, 0, 13);
        this.gui = gui;
        this.updateGroups = updateGroups;
        focusFiler = MaterialManager.INSTANCE.getFilters().get(0);
        resetFilters();
    }

    public void setFocusFiler(MaterialFilter filter) {
        focusFiler = filter;
    }

    /** Shows the chosen filter alone, on its backdrop. */
    public void resetFilters() {
        clearChildren();
        String name = focusFiler.getName();
        int width = Minecraft.m_91087_().f_91062_.m_92895_(name);
        addChild(new GuiTexture(0, 0, width + 4, 13, 0, 0, GuiTextures.holo));
        addChild(new GuiButton(0, 0, width, 13, name, () -> {
            isSelected = true;
            setPage(focusPage);
        }));
        if (afterFilter != null) {
            afterFilter.setX(getX() + width + 10);
            afterFilter.resetFilters();
        }
    }

    /** Lists one page of filters, each choosing itself. */
    public void setPage(int page) {
        focusPage = page;
        clearChildren();
        List<MaterialFilter> filters = MaterialManager.INSTANCE.getFilters();
        int perPage = Config.SHOW_FILTER_AND_SORTER_ELEMENTS.get();
        for (int i = page * perPage, row = 0; i < Math.min(filters.size(), (page + 1) * perPage); i++, row++) {
            MaterialFilter filter = filters.get(i);
            addChild(new GuiButton(0, row * 13, filter.getName(), () -> {
                isSelected = false;
                setFocusFiler(filter);
                updateGroups.run();
                resetFilters();
            }));
        }
    }

    @Override
    public void draw(GuiGraphics graphics, int refX, int refY, int screenWidth, int screenHeight, int mouseX, int mouseY, float opacity) {
        super.draw(graphics, refX, refY, screenWidth, screenHeight, mouseX, mouseY, opacity);
    }
}
