// Stand-in for Minecraft's AbstractContainerScreen: a screen for a menu, its image centred on the screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import org.lwjgl.glfw.GLFW;
import standin.Loader;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    /** menu */
    protected final T f_97732_;
    /** imageWidth */
    protected int f_97726_ = 176;
    /** imageHeight */
    protected int f_97727_ = 166;
    /** leftPos */
    protected int f_97735_;
    /** topPos */
    protected int f_97736_;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    /** init: the image is centred. */
    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    /** render: the background first, then each active slot's stack with its decorations. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        m_7286_(graphics, partialTicks, mouseX, mouseY);
        for (Slot slot : f_97732_.f_38839_) {
            if (!slot.m_6659_()) continue;
            graphics.m_280480_(slot.m_7993_(), f_97735_ + slot.f_40220_, f_97736_ + slot.f_40221_);
            graphics.m_280302_(Minecraft.m_91087_().f_91062_, slot.m_7993_(), f_97735_ + slot.f_40220_, f_97736_ + slot.f_40221_, null);
        }
    }

    /** renderBg */
    protected abstract void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY);

    /** renderTooltip: the tooltip of what the mouse is on. */
    protected void m_280072_(GuiGraphics graphics, int mouseX, int mouseY) {
    }

    /** isHovering: the point lies in the rectangle, which is placed relative to the image. */
    protected boolean m_6774_(int x, int y, int width, int height, double mouseX, double mouseY) {
        double relX = mouseX - f_97735_, relY = mouseY - f_97736_;
        return relX >= x - 1 && relX < x + width + 1 && relY >= y - 1 && relY < y + height + 1;
    }

    /** mouseClicked: a click on an active slot picks up or puts down there, as the game mode sends it to the menu. */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (Slot slot : f_97732_.f_38839_) {
            if (!slot.m_6659_() || !m_6774_(slot.f_40220_, slot.f_40221_, 16, 16, mouseX, mouseY)) continue;
            f_97732_.m_150399_(slot.f_40219_, button, ClickType.PICKUP, Minecraft.m_91087_().f_91074_);
            return true;
        }
        return false;
    }

    /** keyPressed: Escape closes the screen. */
    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode != GLFW.GLFW_KEY_ESCAPE) return false;
        m_7379_();
        return true;
    }

    /** onClose: the server's player closes the menu too (the client's close packet). */
    @Override
    public void m_7379_() {
        if (Loader.player != null && Loader.player.f_36096_ == f_97732_) Loader.player.m_6915_();
        super.m_7379_();
    }

    /** Forge's getGuiLeft */
    public int getGuiLeft() {
        return f_97735_;
    }

    /** Forge's getGuiTop */
    public int getGuiTop() {
        return f_97736_;
    }

    /** tick */
    @Override
    public void m_86600_() {
        m_181908_();
    }

    /** containerTick */
    protected void m_181908_() {
    }
}
