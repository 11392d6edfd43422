// Stand-in for FTB Library's Panel: a widget that holds widgets, made again by refreshWidgets; input goes to the
// widgets on top first, and it draws the widgets that meet its area.
package dev.ftb.mods.ftblibrary.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import dev.ftb.mods.ftblibrary.ui.input.Key;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import dev.ftb.mods.ftblibrary.util.TooltipList;
import net.minecraft.client.gui.GuiGraphics;

public class Panel extends Widget {
    public final List<Widget> widgets = new ArrayList<>();
    private int extraZlevel;

    public Panel(Panel parent) {
        super(parent);
    }

    public void add(Widget widget) {
        widgets.add(widget);
    }

    public List<Widget> getWidgets() {
        return widgets;
    }

    public void refreshWidgets() {
        widgets.clear();
        addWidgets();
        alignWidgets();
    }

    public void addWidgets() {
    }

    public void alignWidgets() {
    }

    /** Drawn this far above its parent. */
    public void setExtraZlevel(int extraZlevel) {
        this.extraZlevel = extraZlevel;
    }

    /** Hands the input to the widgets, the top one (added last) first, until one uses it. */
    private boolean topFirst(Predicate<Widget> uses) {
        List<Widget> out = new ArrayList<>(widgets);
        java.util.Collections.reverse(out);
        for (Widget widget : out) {
            if (uses.test(widget)) return true;
        }
        return false;
    }

    @Override
    public void updateMouseOver(int mouseX, int mouseY) {
        super.updateMouseOver(mouseX, mouseY);
        for (Widget widget : List.copyOf(widgets)) widget.updateMouseOver(mouseX, mouseY);
    }

    @Override
    public void draw(GuiGraphics graphics, Theme theme, int x, int y, int w, int h) {
        for (Widget widget : List.copyOf(widgets)) {
            if (widget.shouldDraw() && widget.collidesWith(x, y, w, h)) {
                widget.draw(graphics, theme, widget.getX(), widget.getY(), widget.width, widget.height);
            }
        }
    }

    @Override
    public void addMouseOverText(TooltipList list) {
        for (Widget widget : List.copyOf(widgets)) {
            if (widget.isMouseOver()) widget.addMouseOverText(list);
        }
    }

    @Override
    public boolean mousePressed(MouseButton button) {
        return topFirst(widget -> widget.mousePressed(button));
    }

    @Override
    public boolean mouseScrolled(double scroll) {
        return topFirst(widget -> widget.mouseScrolled(scroll));
    }

    @Override
    public boolean keyPressed(Key key) {
        return topFirst(widget -> widget.keyPressed(key));
    }

    @Override
    public boolean charTyped(char character) {
        return topFirst(widget -> widget.charTyped(character));
    }

    @Override
    public void onClosed() {
        widgets.forEach(Widget::onClosed);
    }
}
