// Stand-in for Minecraft's Screen: a screen the client can show, sized to the GUI-scaled window, taking mouse, wheel, key and
// character input; closing it shows none.
package net.minecraft.client.gui.screens;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import standin.Client;

public abstract class Screen {
    /** width */
    public int f_96543_;
    /** height */
    public int f_96544_;
    /** font */
    protected Font f_96547_ = Minecraft.m_91087_().f_91062_;

    protected Screen(Component title) {
    }

    /** init(Minecraft, int, int): the client shows the screen at this size. */
    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        m_7856_();
    }

    /** init */
    protected void m_7856_() {
    }

    /** render */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
    }

    /** tick: once a client tick while shown. */
    public void m_86600_() {
    }

    /** removed: the screen is no longer shown. */
    public void m_7861_() {
    }

    /** onClose: back to the game. */
    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }

    /** charTyped: true when the screen used the character. */
    public boolean m_5534_(char character, int modifiers) {
        return false;
    }

    /** mouseReleased */
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return false;
    }

    /** mouseClicked */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        return false;
    }

    /** mouseDragged */
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return false;
    }

    /** mouseScrolled */
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        return false;
    }

    /** keyPressed: true when the screen used the key. */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return false;
    }

    /** hasControlDown */
    public static boolean m_96637_() {
        return Client.isKeyDown(GLFW.GLFW_KEY_LEFT_CONTROL) || Client.isKeyDown(GLFW.GLFW_KEY_RIGHT_CONTROL);
    }

    /** hasShiftDown */
    public static boolean m_96638_() {
        return Client.isKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT) || Client.isKeyDown(GLFW.GLFW_KEY_RIGHT_SHIFT);
    }

    /** hasAltDown */
    public static boolean m_96639_() {
        return Client.isKeyDown(GLFW.GLFW_KEY_LEFT_ALT) || Client.isKeyDown(GLFW.GLFW_KEY_RIGHT_ALT);
    }
}
