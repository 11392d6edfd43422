// Stand-in for Mojang's Window: the game window's size in pixels.
package com.mojang.blaze3d.platform;

public final class Window {
    private int width;
    private int height;

    public Window(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** getScreenWidth */
    public int m_85443_() {
        return width;
    }

    /** calculateScale: the largest GUI scale (up to the one asked for, 0 for any) whose GUI still fits 320x240. */
    public int m_85385_(int guiScale, boolean forceUnicode) {
        int scale = 1;
        while (scale != guiScale && scale < width && scale < height && width / (scale + 1) >= 320 && height / (scale + 1) >= 240) scale++;
        return scale;
    }

    /** getGuiScaledWidth */
    public int m_85445_() {
        return width / standin.Client.GUI_SCALE;
    }

    /** getGuiScaledHeight */
    public int m_85446_() {
        return height / standin.Client.GUI_SCALE;
    }

    /** getScreenHeight */
    public int m_85444_() {
        return height;
    }

    /** Stand-in for GLFW's resize callback: the window now has this size in pixels (standin.Client.resizeWindow). */
    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
