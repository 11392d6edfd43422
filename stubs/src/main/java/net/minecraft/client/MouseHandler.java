// Stand-in for Minecraft's MouseHandler: the cursor's place in window pixels and whether the game holds the mouse.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

public class MouseHandler {
    private double xpos;
    private double ypos;
    private boolean mouseGrabbed;

    MouseHandler() {
    }

    /** Stand-in for the game's GLFW cursor callback (onMove): the cursor moves to a place in window pixels. */
    public void onMove(double x, double y) {
        xpos = x;
        ypos = y;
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
