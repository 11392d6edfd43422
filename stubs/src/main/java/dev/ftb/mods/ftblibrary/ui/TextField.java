// Stand-in for FTB Library's TextField: a line of text, its runs each in their style (a component's text takes its own
// style, or its parent's where it has none); a click on a run with a click event hands it to the screen.
package dev.ftb.mods.ftblibrary.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public class TextField extends Widget {
    private record Run(String text, Style style) {
    }

    private Component text = Component.m_237119_();
    private final List<Run> runs = new ArrayList<>();
    private int maxWidth;

    public TextField(Panel panel) {
        super(panel);
    }

    public TextField setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public TextField setText(Component text) {
        this.text = text;
        runs.clear();
        flatten(text, Style.f_131099_);
        int textWidth = runs.stream().mapToInt(run -> font().m_92895_(run.text)).sum();
        // Text wider than maxWidth is only cut to that width at a fixed height of 10, unlike FTB
        // Library, which wraps the text into lines at maxWidth and grows in height.
        setSize(maxWidth > 0 ? Math.min(maxWidth, textWidth) : textWidth, 10);
        return this;
    }

    public Component getText() {
        return text;
    }

    private void flatten(Component component, Style parentStyle) {
        Style style = component.m_7383_() == Style.f_131099_ ? parentStyle : component.m_7383_();
        ComponentContents contents = component.m_214077_();
        String own = contents instanceof LiteralContents literal ? literal.text()
                : contents instanceof TranslatableContents key ? I18n.m_118938_(key.m_237508_()) : "";
        if (!own.isEmpty()) runs.add(new Run(own, style));
        component.m_7360_().forEach(sibling -> flatten(sibling, style));
    }

    private static Font font() {
        return Minecraft.m_91087_().f_91062_;
    }

    /** The style of the text under the place, if any. */
    public Optional<Style> getComponentStyleAt(Theme theme, int mouseX, int mouseY) {
        if (mouseY < getY() || mouseY >= getY() + height) return Optional.empty();
        int x = getX();
        for (Run run : runs) {
            int w = font().m_92895_(run.text);
            if (mouseX >= x && mouseX < x + w) return Optional.of(run.style);
            x += w;
        }
        return Optional.empty();
    }

    @Override
    public void draw(GuiGraphics graphics, Theme theme, int x, int y, int width, int height) {
        // Every run is drawn in opaque white without shadow, and the theme and area arguments are
        // ignored, unlike FTB Library, which draws through the theme in the field's own colour.
        for (Run run : runs) x = graphics.m_280056_(font(), run.text, x, y, 0xFFFFFFFF, false);
    }

    @Override
    public boolean mousePressed(MouseButton button) {
        if (!isMouseOver()) return false;
        Optional<Style> style = getComponentStyleAt(Theme.DEFAULT, getMouseX(), getMouseY());
        return style.isPresent() && style.get().m_131182_() != null && getGui().handleClick(style.get().m_131182_());
    }
}
