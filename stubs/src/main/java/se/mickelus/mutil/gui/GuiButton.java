// Stand-in for mutil's GuiButton: a clickable text label that can be disabled.
package se.mickelus.mutil.gui;

import net.minecraft.client.Minecraft;

public class GuiButton extends GuiClickable {
    private final GuiStringOutline textElement;
    private boolean enabled = true;

    public GuiButton(int x, int y, int width, int height, String text, Runnable onClick) {
        super(x, y, width, height, onClick);
        textElement = new GuiStringOutline(0, (height - 8) / 2, text, GuiAttachment.topCenter);
        addChild(textElement);
    }

    public GuiButton(int x, int y, String text, Runnable onClick) {
        this(x, y, Minecraft.m_91087_().f_91062_.m_92895_(text), 12, text, onClick);
    }

    public void setText(String text) {
        textElement.setString(text);
    }

    public String getText() {
        return textElement.getString();
    }

    /**
     * In this stub this only blocks clicks, whereas mutil's GuiButton also mutes the text's colour
     * while disabled.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean onMouseClick(int x, int y, int button) {
        return enabled && super.onMouseClick(x, y, button);
    }
}
