/*
 * A single-line text field built from GuiElement children: a background rect, a selection
 * highlight rect, a label that shows only the slice of text that fits, and an "x" clear button.
 * Clicks, key presses and typed characters all edit one String value and a cursor index into it.
 * Each edit goes through replaceValue, which clamps the cursor, recomputes the visible slice and
 * passes the new value to the change handler. Cursor moves go through setCursorPosition, which
 * refreshes the slice without notifying. The x of the latest draw is kept so that later clicks can
 * map a mouse x to a character boundary.
 */
package com.telnevan.gui.favorite.widget.common;

import java.util.function.Consumer;

import net.minecraft.SharedConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

import org.lwjgl.glfw.GLFW;

import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiRect;
import se.mickelus.mutil.gui.GuiString;

public class ITextInputGui extends GuiElement {
    private static final int TEXT_PADDING = 2;
    /**
     * Width kept free at the right for the clear button; getTextAreaWidth subtracts it along with
     * the padding on both sides.
     */
    private static final int CLEAR_BUTTON_WIDTH = 10;

    private final GuiRect background;
    private final GuiRect selectionHighlight;
    private final GuiString label;
    private final GuiButton clearButton;

    private final int maxLength;
    private final Consumer<String> changeHandler;

    /**
     * value holds the full text, and cursorPosition is a char index into it that is kept within
     * 0..value.length() and stepped by code point.
     */
    private String value = "";
    private String visibleValue = "";
    private int cursorPosition;
    /**
     * visibleStart and visibleEnd bound the slice of value shown in the label (visibleValue);
     * updateVisibleText recomputes all three.
     */
    private int visibleStart;
    private int visibleEnd;
    /**
     * Screen x of the field from the latest draw; the cursor bar and setCursorFromMouse measure
     * from it, so a click before the first draw uses 0.
     */
    private int lastDrawX;

    private boolean inputFocused;
    /**
     * Set by the select-all key; replaceValue, Home, End, Left, Right and losing focus clear it,
     * and text typed while it is set replaces the whole value.
     */
    private boolean allSelected;

    public ITextInputGui(int x, int y, int width, int height, int maxLength, Consumer<String> changeHandler) {
        super(x, y, width, height);
        // Clamped to at least 1 so the field can always hold a character.
        this.maxLength = Math.max(1, maxLength);
        this.changeHandler = changeHandler;

        this.background = new GuiRect(0, 0, width, height, 0x616161);
        this.background.setOpacity(0.9f);
        this.addChild(this.background);

        // Starts 1 px wide and hidden; updateVisibleText sets its width to the measured width of
        // the visible slice.
        this.selectionHighlight = new GuiRect(TEXT_PADDING, 1, 1, Math.max(1, height - 2), 0x3F6EA5);
        this.selectionHighlight.setOpacity(0.95f);
        this.selectionHighlight.setVisible(false);
        this.addChild(this.selectionHighlight);

        // Vertical offset is (height - 8) / 2, at least 1; e.g. a height of 12 gives 2.
        this.label = new GuiString(TEXT_PADDING, Math.max(1, (height - 8) / 2), this.getTextAreaWidth(), "");
        this.label.setColor(0xFFFFFF);
        this.addChild(this.label);

        // Hidden until the value is non-empty; clicking it runs clear, which also notifies the
        // change handler.
        this.clearButton = new GuiButton(width - CLEAR_BUTTON_WIDTH, 1, 9, Math.max(8, height - 2), "x", this::clear);
        this.clearButton.setVisible(false);
        this.addChild(this.clearButton);
    }

    // 处理点击事件
    @Override
    public boolean onMouseClick(int x, int y, int button) {
        if (button == 0) {
            // Children such as the clear button get the click first, and if one handles it then
            // focus and cursor stay as they are.
            if (super.onMouseClick(x, y, button)) {
                return true;
            }

            // Focus follows hasFocus(), so a left click while it is false unfocuses the field.
            this.setInputFocused(this.hasFocus());
            if (this.inputFocused) {
                this.allSelected = false;
                this.setCursorFromMouse(x);
            }
            return this.hasFocus();
        }

        return false;
    }

    // 处理键盘事件
    @Override
    public boolean onKeyPress(int keyCode, int scanCode, int modifiers) {
        if (!this.inputFocused) {
            return false;
        }

        if (keyCode == GLFW.GLFW_KEY_BACKSPACE) {
            if (this.allSelected) {
                // With everything selected, Backspace and Delete both empty the field.
                this.replaceValue("", 0);
                return true;
            }

            // When Screen.m_96637_() is true, Backspace clears the whole value instead of one
            // character.
            if (Screen.m_96637_()) {
                this.clear();
            } else if (this.cursorPosition > 0) {
                // Steps back one code point so that a surrogate pair is removed whole; e.g. "abc"
                // with the cursor at 2 becomes "ac" with the cursor at 1.
                int previousIndex = this.value.offsetByCodePoints(this.cursorPosition, -1);
                this.replaceValue(this.value.substring(0, previousIndex) + this.value.substring(this.cursorPosition), previousIndex);
            }
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_DELETE) {
            if (this.allSelected) {
                this.replaceValue("", 0);
                return true;
            }

            if (this.cursorPosition < this.value.length()) {
                int nextIndex = this.value.offsetByCodePoints(this.cursorPosition, 1);
                this.replaceValue(this.value.substring(0, this.cursorPosition) + this.value.substring(nextIndex), this.cursorPosition);
            }
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_LEFT) {
            // Left and Right with a selection only collapse it to the start or the end, without
            // moving further.
            if (this.allSelected) {
                this.allSelected = false;
                this.setCursorPosition(0);
                return true;
            }
            this.moveCursor(-1);
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_RIGHT) {
            if (this.allSelected) {
                this.allSelected = false;
                this.setCursorPosition(this.value.length());
                return true;
            }
            this.moveCursor(1);
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_HOME) {
            this.allSelected = false;
            this.setCursorPosition(0);
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_END) {
            this.allSelected = false;
            this.setCursorPosition(this.value.length());
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_V && Screen.m_96637_()) {
            // Pasted text goes through append, so it is filtered and cut to the room that is left.
            this.append(Minecraft.m_91087_().f_91068_.m_90876_());
            return true;
        }

        if (keyCode == GLFW.GLFW_KEY_A && Screen.m_96637_()) {
            // Selection turns on only for non-empty text; the cursor moves to the end so the
            // visible slice shows the tail.
            this.allSelected = !this.value.isEmpty();
            this.cursorPosition = this.value.length();
            this.updateVisibleText();
            return true;
        }

        // Enter and Escape only drop focus; the value is kept and no change is reported.
        if (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_ESCAPE) {
            this.setInputFocused(false);
            return true;
        }

        return false;
    }

    // 处理字符输入事件
    @Override
    public boolean onCharType(char codePoint, int modifiers) {
        // Uses the same SharedConstants.m_136188_ check as filterAllowedCharacters, so typed and
        // pasted characters follow one rule.
        if (this.inputFocused && SharedConstants.m_136188_(codePoint)) {
            this.append(String.valueOf(codePoint));
            return true;
        }

        return false;
    }

    // 绘制输入框背景、文字和光标
    @Override
    public void draw(GuiGraphics context, int refX, int refY, int screenWidth, int screenHeight, int mouseX, int mouseY, float opacity) {
        // Saved each frame because mouse handling gets only a screen x and must convert it to
        // field-local coordinates.
        this.lastDrawX = refX + this.getX();
        context.m_280168_().m_85836_();
        super.draw(context, refX, refY, screenWidth, screenHeight, mouseX, mouseY, opacity);

        // Blinks with an 800 ms period, drawn while the remainder is below 400, so it is on for
        // 400 ms and off for 400 ms; hidden while all is selected.
        if (this.inputFocused && !this.allSelected && System.currentTimeMillis() % 800 < 400) {
            // Measured from visibleStart, so the bar sits after the visible text that precedes the
            // cursor.
            String textBeforeCursor = this.value.substring(this.visibleStart, this.cursorPosition);
            int cursorX = this.lastDrawX + TEXT_PADDING + Minecraft.m_91087_().f_91062_.m_92895_(textBeforeCursor);
            this.drawRect(context, cursorX, refY + this.getY() + 2, cursorX + 1, refY + this.getY() + this.getHeight() - 2, 0xFFFFCC, opacity);
        }
        context.m_280168_().m_85849_();
    }

    // 获取输入框当前文本值
    public String getValue() {
        return this.value;
    }

    // 设置输入框文本值，超过最大长度则截断
    public void setValue(String newValue) {
        String normalized = newValue == null ? "" : newValue;
        // Cuts to maxLength chars without filtering; e.g. maxLength 4 and "abcdef" store "abcd"
        // with the cursor at 4.
        String limited = normalized.substring(0, Math.min(normalized.length(), this.maxLength));
        this.replaceValue(limited, limited.length());
    }

    // 设置输入框焦点状态，控制背景颜色和选中状态
    public void setInputFocused(boolean focused) {
        this.inputFocused = focused;
        if (!focused) {
            this.allSelected = false;
        }
        this.background.setColor(focused ? 0x24343A : 0x616161);
        this.label.setColor(focused ? 0xFFFFCC : 0xFFFFFF);
        this.selectionHighlight.setVisible(focused && this.allSelected && !this.visibleValue.isEmpty());
    }

    // 判断输入框是否拥有当前焦点
    public boolean isInputFocused() {
        return this.inputFocused;
    }

    // 拼接并过滤可输入字符，超过最大长度则截断
    private void append(String text) {
        // Nothing is added when the field is full, unless all is selected, since the insert then
        // replaces everything.
        if (text == null || text.isEmpty() || !this.allSelected && this.value.length() >= this.maxLength) {
            return;
        }

        String filtered = this.filterAllowedCharacters(text);
        // Room left is the whole maxLength with a selection, else the unused part; e.g. maxLength
        // 5, value "abc" and a paste of "defgh" insert "de" and move the cursor by 2.
        int availableLength = this.allSelected ? this.maxLength : this.maxLength - this.value.length();
        String inserted = filtered.substring(0, Math.min(filtered.length(), availableLength));
        // If every character was filtered out, there is no edit and no change event.
        if (inserted.isEmpty()) {
            return;
        }

        if (this.allSelected) {
            this.replaceValue(inserted, inserted.length());
        } else {
            this.replaceValue(this.value.substring(0, this.cursorPosition) + inserted + this.value.substring(this.cursorPosition), this.cursorPosition + inserted.length());
        }
    }

    // 根据光标与当前文字内容更新文本显示
    private void updateVisibleText() {
        int availableWidth = this.getTextAreaWidth();
        int visibleWidth = 0;
        // The walk starts at the cursor so the cursor is always in view: it first extends left
        // while the widths still fit, then spends any leftover width extending right.
        this.visibleStart = this.cursorPosition;

        while (this.visibleStart > 0) {
            int previousIndex = this.value.offsetByCodePoints(this.visibleStart, -1);
            int characterWidth = this.getCharacterWidth(previousIndex, this.visibleStart);
            if (visibleWidth + characterWidth > availableWidth) {
                break;
            }

            this.visibleStart = previousIndex;
            visibleWidth += characterWidth;
        }

        this.visibleEnd = this.cursorPosition;
        while (this.visibleEnd < this.value.length()) {
            int nextIndex = this.value.offsetByCodePoints(this.visibleEnd, 1);
            int characterWidth = this.getCharacterWidth(this.visibleEnd, nextIndex);
            if (visibleWidth + characterWidth > availableWidth) {
                break;
            }

            this.visibleEnd = nextIndex;
            visibleWidth += characterWidth;
        }

        this.visibleValue = this.value.substring(this.visibleStart, this.visibleEnd);
        this.label.setString(this.visibleValue);
        // The highlight spans the measured slice, capped at the text area width and at least 1 px.
        this.selectionHighlight.setWidth(Math.max(1, Math.min(availableWidth, visibleWidth)));
        this.selectionHighlight.setVisible(this.inputFocused && this.allSelected && !this.visibleValue.isEmpty());
        this.clearButton.setVisible(!this.value.isEmpty());
    }

    private void clear() {
        this.replaceValue("", 0);
    }

    private void replaceValue(String newValue, int newCursorPosition) {
        this.value = newValue;
        // Every replacement ends any selection and finishes by calling changeHandler, even when
        // the text is unchanged.
        this.allSelected = false;
        this.cursorPosition = Math.max(0, Math.min(newCursorPosition, this.value.length()));
        this.updateVisibleText();
        this.changeHandler.accept(this.value);
    }

    private void moveCursor(int direction) {
        if (direction < 0 && this.cursorPosition > 0) {
            this.setCursorPosition(this.value.offsetByCodePoints(this.cursorPosition, -1));
        } else if (direction > 0 && this.cursorPosition < this.value.length()) {
            this.setCursorPosition(this.value.offsetByCodePoints(this.cursorPosition, 1));
        }
    }

    private void setCursorPosition(int cursorPosition) {
        this.cursorPosition = Math.max(0, Math.min(cursorPosition, this.value.length()));
        this.updateVisibleText();
    }

    private void setCursorFromMouse(int mouseX) {
        // Field-local x from the start of the text, clamped to 0 for clicks in the left padding.
        int localX = Math.max(0, mouseX - this.lastDrawX - TEXT_PADDING);
        int bestPosition = this.visibleStart;
        int previousWidth = 0;

        for (int index = this.visibleStart; index < this.visibleEnd; index = this.value.offsetByCodePoints(index, 1)) {
            int nextIndex = this.value.offsetByCodePoints(index, 1);
            // Each character's width is the difference between the measured widths of two growing
            // prefixes that start at visibleStart.
            int nextWidth = Minecraft.m_91087_().f_91062_.m_92895_(this.value.substring(this.visibleStart, nextIndex));
            int characterWidth = nextWidth - previousWidth;
            // Picks the boundary nearest the click by testing each character's midpoint; e.g. with
            // 6 px characters and localX 8, the first midpoint 3 is passed, but 8 < 6 + 3 stops at
            // the second, so the cursor lands at index 1.
            if (localX < previousWidth + characterWidth / 2) {
                break;
            }

            bestPosition = nextIndex;
            previousWidth = nextWidth;
        }

        this.setCursorPosition(bestPosition);
    }

    private int getCharacterWidth(int startIndex, int endIndex) {
        return Minecraft.m_91087_().f_91062_.m_92895_(this.value.substring(startIndex, endIndex));
    }

    private String filterAllowedCharacters(String text) {
        StringBuilder filtered = new StringBuilder(text.length());

        for (int index = 0; index < text.length(); index++) {
            char character = text.charAt(index);
            if (SharedConstants.m_136188_(character)) {
                filtered.append(character);
            }
        }

        return filtered.toString();
    }

    private int getTextAreaWidth() {
        // E.g. a width of 100 leaves 100 - 4 - 10 = 86 px for text; never below 1.
        return Math.max(1, this.getWidth() - TEXT_PADDING * 2 - CLEAR_BUTTON_WIDTH);
    }
}
