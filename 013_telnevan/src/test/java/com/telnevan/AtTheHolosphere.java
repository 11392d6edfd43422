package com.telnevan;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.AfterEach;
import org.lwjgl.glfw.GLFW;
import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.items.modular.impl.holo.HoloPage;
import se.mickelus.tetra.items.modular.impl.holo.gui.HoloGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.HoloHeaderGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.HoloRootBaseGui;
import standin.Client;

/** The holosphere open on the client, driven by the mouse and keyboard as the player would. */
abstract class AtTheHolosphere extends TelnevanGame {
    protected HoloGui holo;

    /** The holosphere is opened and the header button of the page clicked. */
    @SuppressWarnings("unchecked")
    protected <T extends HoloRootBaseGui> T open(HoloPage page) {
        holo = HoloGui.getInstance();
        Minecraft.m_91087_().m_91152_(holo);
        HoloHeaderGui header = Gui.find(root(), HoloHeaderGui.class).get(0);
        click(Gui.find(header, GuiButton.class).get(page.ordinal()));
        return (T) holo.getPage(page);
    }

    @AfterEach
    void close() {
        Minecraft.m_91087_().m_91152_(null);
    }

    /** The screen's element tree, drawn centred. */
    protected GuiElement root() {
        try {
            Field field = HoloGui.class.getDeclaredField("defaultGui");
            field.setAccessible(true);
            return (GuiElement) field.get(Minecraft.m_91087_().f_91080_);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The mouse moves onto the element's middle and two frames are drawn (focus follows the mouse;
     * what the first frame's hover changes has its focus in the second).
     */
    protected void hover(GuiElement target) {
        int[] at = Gui.at(root(), target).orElseThrow();
        hoverAt(at[0] + target.getWidth() / 2, at[1] + target.getHeight() / 2);
    }

    /** The same at a point of the element tree. */
    protected void hoverAt(int x, int y) {
        HoloGui screen = (HoloGui) Minecraft.m_91087_().f_91080_;
        x += (screen.f_96543_ - root().getWidth()) / 2;
        y += (screen.f_96544_ - root().getHeight()) / 2;
        Minecraft.m_91087_().f_91067_.onMove(x * Client.GUI_SCALE, y * Client.GUI_SCALE);
        Client.render(0);
        Client.render(0);
    }

    protected void click(GuiElement target) {
        hover(target);
        pressLeft();
    }

    /** The left button is pressed and let go where the mouse is. */
    protected static void pressLeft() {
        Client.mouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS);
        Client.mouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_RELEASE);
    }

    protected static void press(int key) {
        Client.key(key, GLFW.GLFW_PRESS);
        Client.key(key, GLFW.GLFW_RELEASE);
    }
}
