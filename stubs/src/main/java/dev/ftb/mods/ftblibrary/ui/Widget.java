// Stand-in for FTB Library's Widget: a part of an FTB screen at a place in its parent panel, seeing the screen's cursor;
// it draws, takes clicks, the wheel, keys and typed characters, and adds tooltip lines while the cursor is over it.
package dev.ftb.mods.ftblibrary.ui;

import com.mojang.blaze3d.platform.Window;
import dev.ftb.mods.ftblibrary.ui.input.Key;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import dev.ftb.mods.ftblibrary.util.TooltipList;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class Widget {
    protected final Panel parent;
    public int width, height;
    /** The place in the parent panel. */
    public int posX, posY;
    private boolean isMouseOver;

    public Widget(Panel parent) {
        this.parent = parent;
    }

    public BaseScreen getGui() {
        return parent.getGui();
    }

    public Panel getParent() {
        return parent;
    }

    /** The cursor, in GUI coordinates. */
    public int getMouseX() {
        return getGui().getMouseX();
    }

    public int getMouseY() {
        return getGui().getMouseY();
    }

    /** The place on the screen. */
    public int getX() {
        return parent == null ? posX : parent.getX() + posX;
    }

    public int getY() {
        return parent == null ? posY : parent.getY() + posY;
    }

    public int getPosY() {
        return posY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Widget setPos(int x, int y) {
        posX = x;
        posY = y;
        return this;
    }

    public Widget setSize(int w, int h) {
        width = w;
        height = h;
        return this;
    }

    public Widget setPosAndSize(int x, int y, int w, int h) {
        return setPos(x, y).setSize(w, h);
    }

    public void setWidth(int w) {
        width = w;
    }

    public void setHeight(int h) {
        height = h;
    }

    public Component getTitle() {
        return Component.m_237119_();
    }

    /** The game's window, for the GUI-scaled screen size. */
    public Window getScreen() {
        return Minecraft.m_91087_().m_91268_();
    }

    /** Whether the cursor was over the widget at the last updateMouseOver. */
    public boolean isMouseOver() {
        return isMouseOver;
    }

    public boolean checkMouseOver(int mouseX, int mouseY) {
        int x = getX(), y = getY();
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public void updateMouseOver(int mouseX, int mouseY) {
        isMouseOver = checkMouseOver(mouseX, mouseY);
    }

    public boolean shouldDraw() {
        return true;
    }

    /** Whether the widget meets the area (the panel draws only the widgets that meet its own). */
    public boolean collidesWith(int x, int y, int w, int h) {
        return getX() < x + w && getY() < y + h && getX() + width > x && getY() + height > y;
    }

    public void draw(GuiGraphics graphics, Theme theme, int x, int y, int w, int h) {
    }

    public void addMouseOverText(TooltipList list) {
    }

    /** True when the widget used the click. */
    public boolean mousePressed(MouseButton button) {
        return false;
    }

    public boolean mouseScrolled(double scroll) {
        return false;
    }

    /** True when the widget used the key. */
    public boolean keyPressed(Key key) {
        return false;
    }

    public boolean charTyped(char character) {
        return false;
    }

    /** The screen closes. */
    public void onClosed() {
    }
}
