/*
 * Replaces the tool slot's level indicator after the constructor finishes. The original GuiString
 * child is detached, and a new IGuiStringOutline at (10, 8) with empty text takes its place, both
 * as a child and in the shadowed field. Later writes to the indicator therefore reach the new
 * element.
 */
package com.telnevan.mixins.tetra.gui.action;

import com.telnevan.gui.mutil.IGuiStringOutline;

import net.minecraftforge.common.ToolAction;
import net.syvalix.extraholopage.core.IGuiElement;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.mutil.gui.GuiString;
import se.mickelus.tetra.blocks.workbench.gui.GuiTool;

@Mixin(value = GuiTool.class, remap = false)
public class GuiToolMixin {
    @Shadow @Final @Mutable private GuiString levelIndicator;

    @Inject(method = "<init>", at = @At("TAIL"))
    private void onConstruct(int x, int y, ToolAction toolAction, CallbackInfo ci) {
        GuiTool self = (GuiTool) (Object) this;
        ((IGuiElement) self).removeIfChild(child -> child == this.levelIndicator);
        this.levelIndicator = new IGuiStringOutline(10, 8, "");
        self.addChild(this.levelIndicator);
    }
}
