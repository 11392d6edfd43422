// Stand-in for Minecraft's MouseHandler: the cursor's place in window pixels and whether the game holds the mouse.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.screens.Screen;

public class MouseHandler {
    private double xpos;
    private double ypos;
    private boolean mouseGrabbed;
    /** The button held down over a screen, or -1. */
    private int activeButton = -1;

    MouseHandler() {
    }

    /**
     * Stand-in for the game's GLFW cursor callback (onMove): the cursor moves to a place in window pixels; with a button
     * held over a screen, the screen hears the drag in GUI units.
     */
    public void onMove(double x, double y) {
        Screen screen = Minecraft.m_91087_().f_91080_;
        if (screen != null && activeButton != -1) {
            int scale = standin.Client.GUI_SCALE;
            screen.m_7979_(x / scale, y / scale, activeButton, (x - xpos) / scale, (y - ypos) / scale);
        }
        xpos = x;
        ypos = y;
    }

    /** Stand-in for the game's GLFW button callback over a screen: a press starts a drag, a release ends it (and the screen hears it). */
    public void onButton(int button, boolean press) {
        Screen screen = Minecraft.m_91087_().f_91080_;
        if (press) {
            activeButton = button;
        } else {
            activeButton = -1;
            int scale = standin.Client.GUI_SCALE;
            if (screen != null) screen.m_6348_(xpos / scale, ypos / scale, button);
        }
    }

    /** xpos */
    public double m_91589_() {
        return xpos;
    }

    /** ypos */
    public double m_91594_() {
        return ypos;
    }

    /** isMouseGrabbed */
    public boolean m_91600_() {
        return mouseGrabbed;
    }

    /** grabMouse: the game takes the mouse; the cursor goes to the window's centre. */
    public void m_91601_() {
        if (mouseGrabbed) return;
        mouseGrabbed = true;
        centre();
    }

    /** releaseMouse: the cursor is shown again, at the window's centre. */
    public void m_91602_() {
        if (!mouseGrabbed) return;
        mouseGrabbed = false;
        centre();
    }

    private void centre() {
        Window window = Minecraft.m_91087_().m_91268_();
        xpos = window.m_85443_() / 2.0;
        ypos = window.m_85444_() / 2.0;
    }
}
