// Stand-in for FTB Library's BaseScreen: the top panel of an FTB screen, shown in the game through a ScreenWrapper.
package dev.ftb.mods.ftblibrary.ui;

import net.minecraft.client.Minecraft;

public class BaseScreen extends Panel {
    private int mouseX, mouseY;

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

    /** Shows this screen in the game. */
    public void openGui() {
        Minecraft.m_91087_().m_91152_(new ScreenWrapper(this));
    }

    /** Each frame, before drawing: the cursor's place in GUI coordinates. */
    public void updateGui(int mouseX, int mouseY, float partialTicks) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
    }
}
