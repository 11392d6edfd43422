// Stand-in for FTB Library's EditStringConfigOverlay: a text box over a screen (a modal panel) holding the value as text.
// Typed characters go into it, Backspace takes the last one away; Enter keeps a valid text as the value, Escape drops
// it. Either way it closes and tells the callback.
package dev.ftb.mods.ftblibrary.config.ui;

import dev.ftb.mods.ftblibrary.config.ConfigCallback;
import dev.ftb.mods.ftblibrary.config.ConfigFromString;
import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftblibrary.ui.input.Key;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class EditStringConfigOverlay<T> extends Panel {
    private final ConfigFromString<T> config;
    private final ConfigCallback callback;
    private final Component title;
    private String text;

    public EditStringConfigOverlay(Panel panel, ConfigFromString<T> config, ConfigCallback callback, Component title) {
        super(panel);
        this.config = config;
        this.callback = callback;
        this.title = title;
        text = config.getValue() == null ? "" : String.valueOf(config.getValue());
        setSize(100, 14);
    }

    public EditStringConfigOverlay<T> atMousePosition() {
        setPos(getGui().getMouseX(), getGui().getMouseY());
        return this;
    }

    @Override
    public Component getTitle() {
        return title;
    }

    @Override
    public void draw(GuiGraphics graphics, Theme theme, int x, int y, int w, int h) {
        graphics.m_280056_(Minecraft.m_91087_().f_91062_, text, x + 2, y + 3, 0xFFFFFFFF, false);
    }

    @Override
    public boolean charTyped(char character) {
        text += character;
        return true;
    }

    @Override
    public boolean keyPressed(Key key) {
        if (key.is(GLFW.GLFW_KEY_BACKSPACE) && !text.isEmpty()) text = text.substring(0, text.length() - 1);
        if (key.is(GLFW.GLFW_KEY_ENTER)) config.parse(text).ifPresent(value -> {
            config.setValue(value);
            close(true);
        });
        if (key.is(GLFW.GLFW_KEY_ESCAPE)) close(false);
        return true;
    }

    private void close(boolean accepted) {
        getGui().closeModalPanel(this);
        callback.save(accepted);
    }

    @Override
    public boolean mousePressed(MouseButton button) {
        return true;
    }
}
