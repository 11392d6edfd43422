// Stand-in for Tetra's HoloGui: the holosphere screen: a header with a button for each page and the pages under it,
// one shown at a time (with Extra Holo Page's page in the ADDON place, where a mod has added that page). Input goes to
// its element tree; closing it runs the callback it was opened with.
package se.mickelus.tetra.items.modular.impl.holo.gui;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.syvalix.extraholopage.gui.ExtraHoloRootGui;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.items.modular.impl.holo.HoloPage;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloCraftRootGui;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

public class HoloGui extends Screen {
    private static HoloGui instance;

    private final GuiElement defaultGui;
    private final HoloRootBaseGui[] pages;
    private Runnable closeCallback;

    public HoloGui() {
        super(Component.m_237115_("tetra.holo.title"));
        defaultGui = new GuiElement(0, 0, 320, 240);
        defaultGui.addChild(new HoloHeaderGui(0, 0, 320, this::changePage));
        pages = new HoloRootBaseGui[HoloPage.values().length];
        pages[HoloPage.craft.ordinal()] = new HoloCraftRootGui(0, 18);
        pages[HoloPage.scan.ordinal()] = new HoloRootBaseGui(0, 18);
        pages[HoloPage.system.ordinal()] = new HoloRootBaseGui(0, 18);
        for (HoloPage page : HoloPage.values()) {
            if (page.name().equals("ADDON")) pages[page.ordinal()] = new ExtraHoloRootGui(0, 18);
        }
        for (HoloRootBaseGui page : pages) {
            if (page == null) continue;
            page.setVisible(false);
            defaultGui.addChild(page);
        }
        changePage(HoloPage.craft);
    }

    public static HoloGui getInstance() {
        if (instance == null) instance = new HoloGui();
        return instance;
    }

    private void changePage(HoloPage holoPage) {
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] != null) pages[i].setVisible(i == holoPage.ordinal());
        }
        if (pages[holoPage.ordinal()] != null) pages[holoPage.ordinal()].animateOpen();
    }

    /** The page shown now, or null. */
    public HoloPage getCurrentPage() {
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] != null && pages[i].isVisible()) return HoloPage.values()[i];
        }
        return null;
    }

    public HoloRootBaseGui getPage(HoloPage page) {
        return pages[page.ordinal()];
    }

    /**
     * This stub ignores the item, stack, slot and schematic: it only switches to the craft page
     * and keeps the callback, whereas Tetra's holosphere also brings up the given schematic on
     * that page.
     */
    public void openSchematic(IModularItem item, ItemStack itemStack, String slot, UpgradeSchematic schematic, Runnable closeCallback) {
        changePage(HoloPage.craft);
        this.closeCallback = closeCallback;
    }

    /** removed: leaving the screen runs the close callback once. */
    @Override
    public void m_7861_() {
        if (closeCallback != null) {
            Runnable callback = closeCallback;
            closeCallback = null;
            callback.run();
        }
    }

    /** render */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        int left = (f_96543_ - defaultGui.getWidth()) / 2, top = (f_96544_ - defaultGui.getHeight()) / 2;
        defaultGui.updateFocusState(left, top, mouseX, mouseY);
        defaultGui.draw(graphics, left, top, f_96543_, f_96544_, mouseX, mouseY, 1);
        renderHoveredToolTip(graphics, mouseX, mouseY);
    }

    protected void renderHoveredToolTip(GuiGraphics graphics, int mouseX, int mouseY) {
        List<Component> tooltipLines = defaultGui.getTooltipLines();
        if (tooltipLines != null) graphics.m_280677_(f_96547_, tooltipLines, Optional.empty(), mouseX, mouseY);
    }

    /** mouseClicked */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return defaultGui.onMouseClick((int) mouseX, (int) mouseY, button);
    }

    /** mouseScrolled */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return defaultGui.onMouseScroll(mouseX, mouseY, delta);
    }

    /** keyPressed: the element tree first, then the screen's own keys (Escape closes). */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return defaultGui.onKeyPress(keyCode, scanCode, modifiers) || super.m_7933_(keyCode, scanCode, modifiers);
    }

    /** charTyped */
    @Override
    public boolean m_5534_(char character, int modifiers) {
        return defaultGui.onCharType(character, modifiers);
    }
}
