/*
 * Turns the holo crafting filter button into a text field with a search history. After the
 * constructor, a scaled underline and a scaled label1 replace the original label, the tooltip
 * becomes one translated line, and an IHoloFilterHistoryPopover is attached below. Clicks, one key
 * code and typing 'f' pass !hasFocus() to HoloGui's shouldReturn through HoloGuiAccessor. Focus
 * changes recolour the underline and label and show or hide the popover. Each committed non-empty
 * filter goes to the front of searchHistory, which refreshes the popover.
 */
package com.telnevan.mixins.tetra.gui.holo;

import com.telnevan.accessor.HoloGuiAccessor;
import com.telnevan.gui.holo.variant.IHoloFilterHistoryPopover;
import com.telnevan.gui.mutil.GuiRectScalable;
import com.telnevan.gui.mutil.GuiStringScalable;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.syvalix.extraholopage.core.IGuiElement;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.tetra.items.modular.impl.holo.gui.HoloGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloFilterButton;

@Mixin(value = HoloFilterButton.class, remap = false)
public abstract class HoloFilterButtonMixin extends GuiElement {
    /**
     * Drawn under the text and recoloured in setInputFocused1 to show focus and whether a filter
     * is set.
     */
    @Unique GuiRectScalable underline;
    @Shadow private String filter;
    @Shadow private boolean inputFocused = false;
    @Shadow @Final private Consumer<String> onChange;
    @Shadow @Final private GuiString label;
    @Shadow @Final @Mutable private List<Component> tooltip;
    /**
     * Stands in for the removed label and shows either the filter text or a translated
     * placeholder.
     */
    @Unique private GuiString label1;
    @Unique private IHoloFilterHistoryPopover IFHP;

    @Shadow protected abstract void setInputFocused(boolean val);
    @Shadow protected abstract void updateFilter(String newValue);
    @Inject(method = "<init>", at = @At("TAIL"))
    private void init1(int x, int y, Consumer onChange, CallbackInfo ci) {
        HoloFilterButton self = (HoloFilterButton) (Object) this;
        this.underline = new GuiRectScalable(7, 6, 99, 1, 0xFFFFFF, 1.5F).setColor(0x7F7F7F);
        self.addChild(this.underline);

        ((IGuiElement) self).removeIfChild(child -> child == label);
        this.label1 = new GuiStringScalable(11, 2, "", 1.3F);
        this.label1.setColor(0x7F7F7F);
        self.addChild(this.label1);

        this.tooltip = Collections.singletonList(Component.m_237115_("tetra.telnevan.craft.variants_filter"));
        // The popover sits just below the button and reports a chosen history entry through
        // telnevan$onSelect.
        this.IFHP = new IHoloFilterHistoryPopover(0, 11, this::telnevan$onSelect);
        self.addChild(this.IFHP);
    }
    @Unique
    private void telnevan$onSelect(String selectSlot) {
        inputFocused = false;
        filter = selectSlot;
        onChange.accept(filter);
        this.label1.setString(filter);
    }
    @Override
    public boolean hasFocus() {
        // Focus held by the visible popover also counts, so onMouseClick treats a click inside the
        // popover like a click on the button itself.
        return super.hasFocus() || this.isBlockingFocus();
    }
    public boolean isBlockingFocus() {
        return this.IFHP.isVisible() && this.IFHP.hasFocus();
    }
    @Inject(method = "setInputFocused", at = @At("TAIL"), cancellable = true)
    private void setInputFocused1(boolean val, CallbackInfo ci) {
        // The popover follows focus only once the history has entries; with an empty history its
        // visibility is left unchanged.
        if (!this.searchHistory.isEmpty()) this.IFHP.setVisible(val);
        if (val) {
            this.underline.setColor(0xFFFFCC);
            this.label1.setColor(0xFFFFCC);
        } else if (!this.filter.isEmpty()) {
            this.underline.setColor(0xFFFFFF);
            this.label1.setColor(0xFFFFFF);
        } else {
            this.underline.setColor(0x7F7F7F);
            this.label1.setColor(0x7F7F7F);
        }
    }
    @Inject(method = "updateFilter", at = @At("TAIL"), cancellable = true)
    private void updateFilter1(String newValue, CallbackInfo ci) {
        HoloFilterButton self = (HoloFilterButton) (Object) this;
        // Runs after the original update so that label1 mirrors the new filter; the width is set
        // back to 88 each time.
        this.label1.setString(filter);
        self.setWidth(88);
    }
    @Inject(method = "reset", at = @At("TAIL"), cancellable = true)
    private void reset(CallbackInfo ci) {
        HoloFilterButton self = (HoloFilterButton) (Object) this;
        // After a reset, the label shows the translated placeholder instead of the filter.
        this.label1.setString(I18n.m_118938_("tetra.telnevan.craft.HoloFilterButton.tooltip"));
        self.setWidth(88);
    }
    @Overwrite
    public boolean onMouseClick(int x, int y, int button) {
        // Every step here reads hasFocus() before super.onMouseClick runs. When the click leaves
        // the field, a non-empty filter is committed to history and an empty one shows the
        // placeholder.
        this.label1.setString(filter);
        if (filter.isEmpty() && !hasFocus()) this.label1.setString(I18n.m_118938_("tetra.telnevan.craft.HoloFilterButton.tooltip"));
        if (!filter.isEmpty() && !hasFocus()) this.saveToHistory(filter);
        HoloGui gui = HoloGui.getInstance();
        ((HoloGuiAccessor) gui).shouldReturn(!hasFocus());
        // Goes through setInputFocused, so setInputFocused1 also updates the colours and the
        // popover's visibility.
        this.setInputFocused(hasFocus());
        return super.onMouseClick(x, y, button);
    }
    @Inject(method = "onKeyPress", at = @At("HEAD"), cancellable = true)
    public void onKeyPress(int keyCode, int scanCode, int modifiers, CallbackInfoReturnable<Boolean> cir) {
        // On key code 257 a non-empty filter is committed to history. The callback is never
        // cancelled, so the original onKeyPress still runs.
        if(keyCode == 257) {
            if (!filter.isEmpty()) this.saveToHistory(filter);
            HoloGui gui = HoloGui.getInstance();
            ((HoloGuiAccessor) gui).shouldReturn(!hasFocus());
        }
    }
    @Inject(method = "onCharType", at = @At("HEAD"), cancellable = true)
    public void onCharType(char character, int modifiers, CallbackInfoReturnable<Boolean> cir) {
        // Typing 'f' passes !hasFocus() to HoloGui; the original handler still runs because the
        // callback is never cancelled.
        if(character == 'f') {
            HoloGui gui = HoloGui.getInstance();
            ((HoloGuiAccessor) gui).shouldReturn(!hasFocus());
        }
    }
    @Overwrite
    public List<Component> getTooltipLines() {
        // The tooltip appears only while hasFocus() holds, the filter is empty and no text input
        // is active; otherwise the method returns null.
        if (hasFocus() && filter.isEmpty() && !inputFocused) {
            return tooltip;
        } else {
            return null;
        }
    }
    @Unique private final List<String> searchHistory = new LinkedList<>();
    @Unique
    private void saveToHistory(String text) {
        if (text.isEmpty()) return;
        this.searchHistory.remove(text);
        this.searchHistory.add(0, text);
        if (this.searchHistory.size() > 10) {
            this.searchHistory.remove(this.searchHistory.size() - 1);
        }
        this.IFHP.update(this.searchHistory);
    }
    @Overwrite
    public void draw(GuiGraphics graphics, int refX, int refY, int screenWidth, int screenHeight, int mouseX, int mouseY, float opacity) {
        super.draw(graphics, refX, refY, screenWidth, screenHeight, mouseX, mouseY, opacity);
        // The cursor blinks: it is drawn while the clock modulo 800 is below 400. For example, at
        // 1000350 ms the remainder is 350, so it shows. It is a bar 5 pixels wide and 1 pixel
        // tall, placed just past the end of label1's text.
        if (inputFocused && System.currentTimeMillis() % 800 < 400) {
            drawRect(graphics, refX + x + 12 + label1.getWidth(), refY + y + 7, refX + x + 17 + label1.getWidth(), refY + y + 8, 0xFFFFFF, 1);
        }
    }
    /**
     * Exists only so the class compiles against GuiElement's constructor; Mixin does not add a
     * mixin's constructors to the target.
     */
    public HoloFilterButtonMixin(int x, int y, int width, int height) {
        super(x, y, width, height);
    }
}
