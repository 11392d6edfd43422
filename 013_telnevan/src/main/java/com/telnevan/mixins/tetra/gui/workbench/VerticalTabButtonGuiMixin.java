/*
 * Rebuilds each tab button's label and its indicator colouring. A TAIL hook on the constructor
 * swaps the stock label for a GuiStringScalable at scale 1.5, widens the button to fit it and
 * stores the raw label text in label1. The overwritten updateStyling then reads that text to give
 * the tweak tab its own indicator colour.
 */
package com.telnevan.mixins.tetra.gui.workbench;

import com.telnevan.gui.mutil.GuiStringScalable;

import net.minecraft.client.resources.language.I18n;
import net.syvalix.extraholopage.core.IGuiElement;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.mutil.gui.GuiRect;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.mutil.gui.animation.AnimationChain;
import se.mickelus.mutil.gui.animation.KeyframeAnimation;
import se.mickelus.tetra.gui.GuiKeybinding;
import se.mickelus.tetra.gui.VerticalTabButtonGui;

@Mixin(value = VerticalTabButtonGui.class, remap = false)
public abstract class VerticalTabButtonGuiMixin {
    @Shadow(remap = false)
    protected KeyframeAnimation labelShow;

    @Shadow(remap = false)
    protected KeyframeAnimation labelHide;

    @Shadow
    protected boolean hasContent = false;

    @Shadow
    protected boolean isActive;

    @Shadow
    protected GuiRect indicator;

    @Shadow
    protected GuiString label;

    @Shadow
    protected GuiKeybinding keybinding;

    @Shadow
    protected AnimationChain indicatorFlash;


    /**
     * Label text exactly as passed to the constructor. It is written only in onConstruct and
     * compared by updateStyling against the translated tweak-tab title.
     */
    @Unique
    protected String label1;

    @Inject(method = "<init>(IILjava/lang/String;Ljava/lang/String;Ljava/lang/Runnable;Z)V", at = @At("TAIL"))
    private void onConstruct(int x, int y, String label, String keybinding, Runnable onClickHandler, boolean initiallyActive, CallbackInfo ci) {
        VerticalTabButtonGui self = (VerticalTabButtonGui) (Object) this;
        //同样利用mixin添加可横向拉伸的label
        ((IGuiElement)self).removeIfChild(child -> child == this.label);
        label1 = label;
        final GuiStringScalable scalableLabel = new GuiStringScalable(9, 6, label, 1.5f);
        self.addChild(scalableLabel);
        // Width tracks the scaled text: a label 40 px wide makes the button 50 px wide.
        self.setWidth(scalableLabel.getWidth() + 10);

    }

    @Overwrite
    protected void updateStyling() {
        VerticalTabButtonGui self = (VerticalTabButtonGui) (Object) this;
        // Every branch picks 0xffffcc while focused, and only opacity and the unfocused colour
        // differ: active is 1.0 white, the tweak tab with content is 1.0 orange, other tabs with
        // content are 0.5 white, and empty tabs are 0.25 white.
        if (isActive) {
            indicator.setOpacity(1f);
            indicator.setColor(self.hasFocus() ? 0xffffcc : 0xffffff);
        } else if (hasContent) {
            // This matches on display text, so it holds only while the label was passed already
            // translated into the current language.
            if(label1.equals(I18n.m_118938_("tetra.workbench.slot_detail.tweak_tab")))   {
                indicator.setColor(self.hasFocus() ? 0xffffcc : 0xffa500);
                indicator.setOpacity(1f);
            }
            else {
                indicator.setColor(self.hasFocus() ? 0xffffcc : 0xffffff);
                indicator.setOpacity(0.5f);
            }
        } else {
            indicator.setOpacity(0.25f);
            indicator.setColor(self.hasFocus() ? 0xffffcc : 0xffffff);
        }
    }


}
