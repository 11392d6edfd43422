// Stand-in for Tetra's HoloFilterButton: the holosphere's text filter. A click (or 'f') starts typing, typed
// characters and backspace change the filter and tell the listener, Enter or Escape or a click elsewhere end typing.
package se.mickelus.tetra.items.modular.impl.holo.gui.craft;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiString;

public class HoloFilterButton extends GuiElement {
    private final Consumer<String> onChange;
    private final GuiString label;
    private final List<Component> tooltip;
    private String filter = "";
    private boolean inputFocused = false;

    public HoloFilterButton(int x, int y, Consumer<String> onChange) {
        super(x, y, 60, 11);
        this.onChange = onChange;
        label = new GuiString(11, 2, "");
        addChild(label);
        tooltip = Collections.singletonList(Component.m_237115_("tetra.holo.craft.variants_filter"));
    }

    protected void setInputFocused(boolean val) {
        inputFocused = val;
    }

    private void updateFilter(String newValue) {
        filter = newValue;
        label.setString(filter);
        onChange.accept(filter);
    }

    public void reset() {
        filter = "";
        label.setString("");
        setInputFocused(false);
    }

    @Override
    public boolean onMouseClick(int x, int y, int button) {
        setInputFocused(hasFocus());
        return hasFocus();
    }

    @Override
    public boolean onKeyPress(int keyCode, int scanCode, int modifiers) {
        if (!inputFocused) return false;
        if (keyCode == GLFW.GLFW_KEY_BACKSPACE && !filter.isEmpty()) {
            updateFilter(filter.substring(0, filter.length() - 1));
        } else if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_ESCAPE) {
            setInputFocused(false);
        }
        return true;
    }

    @Override
    public boolean onCharType(char character, int modifiers) {
        if (inputFocused) {
            updateFilter(filter + character);
            return true;
        }
        if (character == 'f') {
            setInputFocused(true);
            return true;
        }
        return false;
    }

    @Override
    public List<Component> getTooltipLines() {
        return hasFocus() ? tooltip : null;
    }

    @Override
    public void draw(GuiGraphics graphics, int refX, int refY, int screenWidth, int screenHeight, int mouseX, int mouseY, float opacity) {
        super.draw(graphics, refX, refY, screenWidth, screenHeight, mouseX, mouseY, opacity);
        if (inputFocused) drawRect(graphics, refX + x + 12 + label.getWidth(), refY + y + 7, refX + x + 17 + label.getWidth(), refY + y + 8, 0xffffff, opacity);
    }
}
