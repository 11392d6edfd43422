// Stand-in for Mojang's Window: the game window's size in pixels.
package com.mojang.blaze3d.platform;

public final class Window {
    private final int width;
    private final int height;

    public Window(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** getScreenWidth */
    public int m_85443_() {
        return width;
    }

    /** getScreenHeight */
    public int m_85444_() {
        return height;
    }
}
