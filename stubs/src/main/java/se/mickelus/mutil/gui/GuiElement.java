// Stand-in for mutil's GuiElement: a tree of GUI elements with position, attachment, visibility, opacity, focus,
// animations and the dispatch of clicks, scrolls, keys and characters to the visible children.
package se.mickelus.mutil.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.syvalix.extraholopage.core.IGuiElement;
import se.mickelus.mutil.gui.animation.KeyframeAnimation;

public class GuiElement implements IGuiElement {
    protected int x;
    protected int y;
    protected int width;
    protected int height;
    protected float opacity = 1;
    protected GuiAttachment attachmentPoint = GuiAttachment.topLeft;
    protected GuiAttachment attachmentAnchor = GuiAttachment.topLeft;
    protected boolean hasFocus = false;
    protected boolean isVisible = true;
    protected boolean shouldRemove = false;
    protected ArrayList<GuiElement> elements = new ArrayList<>();
    protected Set<KeyframeAnimation> activeAnimations = new HashSet<>();

    public GuiElement(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public static int getXOffset(GuiElement element, GuiAttachment attachment) {
        return switch (attachment) {
            case topCenter, middleCenter, bottomCenter -> element.getWidth() / 2;
            case topRight, middleRight, bottomRight -> element.getWidth();
            default -> 0;
        };
    }

    public static int getYOffset(GuiElement element, GuiAttachment attachment) {
        return switch (attachment) {
            case middleLeft, middleCenter, middleRight -> element.getHeight() / 2;
            case bottomLeft, bottomCenter, bottomRight -> element.getHeight();
            default -> 0;
        };
    }

    public static void drawRect(GuiGraphics graphics, int left, int top, int right, int bottom, int color, float opacity) {
        graphics.m_280509_(left, top, right, bottom, color & 0xFFFFFF | (int) (opacity * 255) << 24);
    }

    /** The point a child is placed from: this element's corner (refX + x), moved by the two attachments. */
    private int childRefX(int originX, GuiElement element) {
        return originX + getXOffset(this, element.attachmentAnchor) - getXOffset(element, element.attachmentPoint);
    }

    private int childRefY(int originY, GuiElement element) {
        return originY + getYOffset(this, element.attachmentAnchor) - getYOffset(element, element.attachmentPoint);
    }

    public void draw(GuiGraphics graphics, int refX, int refY, int screenWidth, int screenHeight, int mouseX, int mouseY, float opacity) {
        drawChildren(graphics, refX + x, refY + y, screenWidth, screenHeight, mouseX, mouseY, opacity * this.opacity);
    }

    protected void drawChildren(GuiGraphics graphics, int refX, int refY, int screenWidth, int screenHeight, int mouseX, int mouseY, float opacity) {
        elements.removeIf(GuiElement::shouldRemove);
        for (GuiElement element : new ArrayList<>(elements)) {
            if (!element.isVisible()) continue;
            element.updateAnimations();
            element.draw(graphics, childRefX(refX, element), childRefY(refY, element), screenWidth, screenHeight, mouseX, mouseY, opacity);
        }
    }

    public void updateAnimations() {
        activeAnimations.removeIf(animation -> !animation.isActive());
        new ArrayList<>(activeAnimations).forEach(KeyframeAnimation::preDraw);
    }

    public void addAnimation(KeyframeAnimation animation) {
        activeAnimations.add(animation);
    }

    public void removeAnimation(KeyframeAnimation animation) {
        activeAnimations.remove(animation);
    }

    /** Focus follows the mouse: each visible child first, then this element's own bounds. */
    public void updateFocusState(int refX, int refY, int mouseX, int mouseY) {
        for (GuiElement element : new ArrayList<>(elements)) {
            if (element.isVisible()) element.updateFocusState(childRefX(refX + x, element), childRefY(refY + y, element), mouseX, mouseY);
        }
        boolean gainFocus = mouseX >= getX() + refX && mouseX < getX() + refX + getWidth()
                && mouseY >= getY() + refY && mouseY < getY() + refY + getHeight();
        if (gainFocus != hasFocus) {
            hasFocus = gainFocus;
            if (hasFocus) onFocus();
            else onBlur();
        }
    }

    /** Offers an input to the visible children, the last added first; true once one takes it. */
    private boolean offerLastAddedFirst(Predicate<GuiElement> input) {
        List<GuiElement> children = new ArrayList<>(elements);
        for (int i = children.size() - 1; i >= 0; i--) {
            GuiElement element = children.get(i);
            if (element.isVisible() && input.test(element)) return true;
        }
        return false;
    }

    public boolean onMouseClick(int x, int y, int button) {
        return offerLastAddedFirst(element -> element.onMouseClick(x, y, button));
    }

    public void onMouseRelease(int x, int y, int button) {
        new ArrayList<>(elements).forEach(element -> element.onMouseRelease(x, y, button));
    }

    public boolean onMouseScroll(double x, double y, double distance) {
        return offerLastAddedFirst(element -> element.onMouseScroll(x, y, distance));
    }

    public boolean onKeyPress(int keyCode, int scanCode, int modifiers) {
        return offerLastAddedFirst(element -> element.onKeyPress(keyCode, scanCode, modifiers));
    }

    public boolean onCharType(char character, int modifiers) {
        return offerLastAddedFirst(element -> element.onCharType(character, modifiers));
    }

    protected void onFocus() {
    }

    protected void onBlur() {
    }

    public boolean hasFocus() {
        return hasFocus;
    }

    /** The tooltip of the first visible child that has one. */
    public List<Component> getTooltipLines() {
        if (!isVisible) return null;
        for (GuiElement element : elements) {
            List<Component> lines = element.isVisible() ? element.getTooltipLines() : null;
            if (lines != null) return lines;
        }
        return null;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getX() {
        return x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getY() {
        return y;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public GuiElement setAttachment(GuiAttachment attachment) {
        attachmentPoint = attachment;
        attachmentAnchor = attachment;
        return this;
    }

    public GuiElement setAttachmentPoint(GuiAttachment attachment) {
        attachmentPoint = attachment;
        return this;
    }

    public GuiElement setAttachmentAnchor(GuiAttachment attachment) {
        attachmentAnchor = attachment;
        return this;
    }

    public GuiAttachment getAttachmentPoint() {
        return attachmentPoint;
    }

    public GuiAttachment getAttachmentAnchor() {
        return attachmentAnchor;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public GuiElement setVisible(boolean visible) {
        if (isVisible != visible) {
            if (visible) onShow();
            else if (!onHide()) return this;
            isVisible = visible;
        }
        return this;
    }

    /** Called as the element becomes visible. */
    protected void onShow() {
    }

    /** Called as the element is hidden; false keeps it visible (an animation hides it later). */
    protected boolean onHide() {
        return true;
    }

    public GuiElement setOpacity(float opacity) {
        this.opacity = opacity;
        return this;
    }

    public float getOpacity() {
        return opacity;
    }

    public void remove() {
        shouldRemove = true;
    }

    public boolean shouldRemove() {
        return shouldRemove;
    }

    public void addChild(GuiElement child) {
        elements.add(child);
    }

    public void clearChildren() {
        elements.clear();
    }

    public int getNumChildren() {
        return elements.size();
    }

    public GuiElement getChild(int index) {
        return index >= 0 && index < elements.size() ? elements.get(index) : null;
    }

    public List<GuiElement> getChildren() {
        return Collections.unmodifiableList(elements);
    }

    public <T> List<T> getChildren(Class<T> type) {
        return elements.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    /** Extra Holo Page's removal of children, which it adds to elements. */
    @Override
    public void removeIfChild(Predicate<GuiElement> predicate) {
        elements.removeIf(predicate);
    }

    @Override
    public void removeChild(Class<?> type) {
        elements.removeIf(type::isInstance);
    }
}
