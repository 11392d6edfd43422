// Stand-in for FTB Quests' MultilineTextEditorScreen: text edited line by line, with a toolbar (Accept, Cancel). Typed
// characters go to the end of the cursor's line, Backspace takes its last one away, Enter starts a new line after it, the
// arrows move between lines. Accept puts the lines into the edited list; either way the callback is told.
package dev.ftb.mods.ftbquests.client.gui;

import java.util.ArrayList;
import java.util.List;

import dev.ftb.mods.ftblibrary.config.ConfigCallback;
import dev.ftb.mods.ftblibrary.icon.Icons;
import dev.ftb.mods.ftblibrary.ui.BaseScreen;
import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftblibrary.ui.SimpleTextButton;
import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftblibrary.ui.input.Key;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class MultilineTextEditorScreen extends BaseScreen {
    private final Component title;
    private final List<String> edited;
    private final ConfigCallback callback;
    private final List<String> lines;
    private final ToolbarPanel toolbar;
    private int cursorLine;

    public MultilineTextEditorScreen(Component title, List<String> edited, ConfigCallback callback) {
        this.title = title;
        this.edited = edited;
        this.callback = callback;
        lines = new ArrayList<>(edited.isEmpty() ? List.of("") : edited);
        cursorLine = lines.size() - 1;
        toolbar = new ToolbarPanel(this);
    }

    public MultilineTextEditorScreen setCursorLine(int line) {
        cursorLine = Math.max(0, Math.min(line, lines.size() - 1));
        return this;
    }

    @Override
    public Component getTitle() {
        return title;
    }

    @Override
    public void addWidgets() {
        add(toolbar);
    }

    @Override
    public void alignWidgets() {
        toolbar.setPosAndSize(0, 0, width, 18);
        toolbar.refreshWidgets();
    }

    /** The text goes at the end of the cursor's line; a line break in it starts new lines, and the cursor goes to the last. */
    private void insertAtEndOfLine(String text) {
        String[] parts = (lines.get(cursorLine) + text).split("\n", -1);
        lines.set(cursorLine, parts[0]);
        for (int i = 1; i < parts.length; i++) lines.add(++cursorLine, parts[i]);
    }

    private void end(boolean accepted) {
        if (accepted) {
            edited.clear();
            edited.addAll(lines);
        }
        callback.save(accepted);
    }

    @Override
    public void draw(GuiGraphics graphics, Theme theme, int x, int y, int w, int h) {
        for (int i = 0; i < lines.size(); i++) graphics.m_280056_(Minecraft.m_91087_().f_91062_, lines.get(i), 4, 22 + i * 10, 0xFFFFFFFF, false);
        super.draw(graphics, theme, x, y, w, h);
    }

    @Override
    public boolean charTyped(char character) {
        if (super.charTyped(character)) return true;
        lines.set(cursorLine, lines.get(cursorLine) + character);
        return true;
    }

    @Override
    public boolean keyPressed(Key key) {
        if (getContextMenu() != null) return super.keyPressed(key);
        if (key.is(GLFW.GLFW_KEY_ESCAPE)) {
            end(false);
            return true;
        }
        String line = lines.get(cursorLine);
        if (key.is(GLFW.GLFW_KEY_ENTER)) insertAtEndOfLine("\n");
        else if (key.is(GLFW.GLFW_KEY_BACKSPACE) && !line.isEmpty()) lines.set(cursorLine, line.substring(0, line.length() - 1));
        else if (key.is(GLFW.GLFW_KEY_UP)) setCursorLine(cursorLine - 1);
        else if (key.is(GLFW.GLFW_KEY_DOWN)) setCursorLine(cursorLine + 1);
        else return super.keyPressed(key);
        return true;
    }

    /** The toolbar over the text. */
    public class ToolbarPanel extends Panel {
        private SimpleTextButton acceptButton;
        private SimpleTextButton cancelButton;

        public ToolbarPanel(Panel panel) {
            super(panel);
        }

        @Override
        public void addWidgets() {
            add(acceptButton = SimpleTextButton.create(this, Component.m_237115_("gui.accept"), Icons.ADD, b -> end(true)));
            add(cancelButton = SimpleTextButton.create(this, Component.m_237115_("gui.cancel"), Icons.INFO, b -> end(false)));
        }

        @Override
        public void alignWidgets() {
            acceptButton.setPosAndSize(1, 1, 60, 16);
            cancelButton.setPosAndSize(63, 1, 60, 16);
        }
    }
}
