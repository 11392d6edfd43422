// Stand-in for FTB Library's BaseScreen: the top panel of an FTB screen, shown in the game through a ScreenWrapper. It
// opens context menus and modal panels over its widgets (they take the input first), draws the tooltip of what the
// cursor is over, and goes back to the screen it replaced when it closes.
package dev.ftb.mods.ftblibrary.ui;

import java.util.ArrayList;
import java.util.List;

import dev.ftb.mods.ftblibrary.ui.input.Key;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import dev.ftb.mods.ftblibrary.util.TooltipList;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.ClickEvent;
import org.lwjgl.glfw.GLFW;

public class BaseScreen extends Panel implements Runnable {
    private int mouseX, mouseY;
    private Screen prevScreen;
    private ContextMenu contextMenu;
    private final List<Panel> modalPanels = new ArrayList<>();

    public BaseScreen() {
        super(null);
    }

    @Override
    public BaseScreen getGui() {
        return this;
    }

    @Override
    public int getMouseX() {
        return mouseX;
    }

    @Override
    public int getMouseY() {
        return mouseY;
    }

    /** Shows this screen in the game; closing it shows the screen it replaced. */
    public void openGui() {
        Screen current = Minecraft.m_91087_().f_91080_;
        if (!(current instanceof ScreenWrapper wrapper && wrapper.getGui() == this)) prevScreen = current;
        Minecraft.m_91087_().m_91152_(new ScreenWrapper(this));
    }

    /** Opens the screen again. */
    @Override
    public void run() {
        openGui();
    }

    public void closeGui() {
        onClosed();
        Minecraft.m_91087_().m_91152_(prevScreen);
    }

    /** As the screen is shown, at its size: its widgets are made. */
    public void initGui() {
        refreshWidgets();
    }

    /** Each frame, before drawing: the cursor's place in GUI coordinates. */
    public void updateGui(int mouseX, int mouseY, float partialTicks) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
    }

    /** A menu of the items at the cursor, over everything else until an item is clicked or the click is outside it. */
    public void openContextMenu(List<ContextMenuItem> items) {
        contextMenu = new ContextMenu(this, items);
    }

    public void closeContextMenu() {
        contextMenu = null;
    }

    public ContextMenu getContextMenu() {
        return contextMenu;
    }

    public void pushModalPanel(Panel panel) {
        modalPanels.add(panel);
    }

    public void closeModalPanel(Panel panel) {
        modalPanels.remove(panel);
    }

    /** A text's click event; true when the screen used it. */
    public boolean handleClick(ClickEvent event) {
        return false;
    }

    private Widget top() {
        return !modalPanels.isEmpty() ? modalPanels.get(modalPanels.size() - 1) : contextMenu;
    }

    @Override
    public void updateMouseOver(int mouseX, int mouseY) {
        super.updateMouseOver(mouseX, mouseY);
        if (contextMenu != null) contextMenu.updateMouseOver(mouseX, mouseY);
        for (Panel panel : List.copyOf(modalPanels)) panel.updateMouseOver(mouseX, mouseY);
    }

    @Override
    public void draw(GuiGraphics graphics, Theme theme, int x, int y, int w, int h) {
        super.draw(graphics, theme, x, y, w, h);
        if (contextMenu != null) contextMenu.draw(graphics, theme, contextMenu.getX(), contextMenu.getY(), contextMenu.width, contextMenu.height);
        for (Panel panel : List.copyOf(modalPanels)) panel.draw(graphics, theme, panel.getX(), panel.getY(), panel.width, panel.height);
        TooltipList tooltip = new TooltipList();
        if (top() == null) addMouseOverText(tooltip);
        else if (top().isMouseOver()) top().addMouseOverText(tooltip);
        if (!tooltip.getLines().isEmpty()) graphics.m_280666_(Minecraft.m_91087_().f_91062_, tooltip.getLines(), mouseX, mouseY);
    }

    /** A modal panel takes the click; a context menu takes one over it and closes on one outside it. */
    @Override
    public boolean mousePressed(MouseButton button) {
        if (!modalPanels.isEmpty()) {
            top().mousePressed(button);
            return true;
        }
        if (contextMenu != null) {
            if (!contextMenu.isMouseOver()) closeContextMenu();
            else contextMenu.mousePressed(button);
            return true;
        }
        return super.mousePressed(button);
    }

    @Override
    public boolean mouseScrolled(double scroll) {
        return top() != null ? top().mouseScrolled(scroll) : super.mouseScrolled(scroll);
    }

    /** Escape closes the context menu, else the screen. */
    @Override
    public boolean keyPressed(Key key) {
        if (!modalPanels.isEmpty()) return top().keyPressed(key);
        if (contextMenu != null && key.is(GLFW.GLFW_KEY_ESCAPE)) {
            closeContextMenu();
            return true;
        }
        if (super.keyPressed(key)) return true;
        if (!key.is(GLFW.GLFW_KEY_ESCAPE)) return false;
        closeGui();
        return true;
    }

    @Override
    public boolean charTyped(char character) {
        return !modalPanels.isEmpty() ? top().charTyped(character) : super.charTyped(character);
    }
}
