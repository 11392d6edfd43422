/*
 * Cuts down the workbench module details panel. Once the target constructor finishes, the synergy
 * indicator and aspect icon are removed from its children through the IGuiElement cast. Every
 * update call is cancelled at its head, so the panel's contents are not refreshed from the
 * selected module.
 */
package com.telnevan.mixins.tetra.gui.workbench.gui;

import javax.annotation.Nullable;

import net.minecraft.world.item.ItemStack;
import net.syvalix.extraholopage.core.IGuiElement;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiTextSmall;
import se.mickelus.tetra.blocks.workbench.gui.GuiModuleDetails;
import se.mickelus.tetra.gui.AspectIconGui;
import se.mickelus.tetra.gui.GuiSynergyIndicator;
import se.mickelus.tetra.module.ItemModule;

@Mixin(value = GuiModuleDetails.class, remap = false)
public abstract class GuiModuleDetailsMixin extends GuiElement {

@Shadow @Final private GuiTextSmall description;

@Shadow @Final private GuiSynergyIndicator synergyIndicator;

@Shadow @Final private AspectIconGui aspectIcon;

    /**
     * Exists only so the mixin class compiles while extending GuiElement; Mixin does not merge
     * mixin constructors into the target.
     */
    public GuiModuleDetailsMixin(int x, int y, int width, int height) {
        super(x, y, width, height);
    }

    @Inject(method = "<init>",at = @At("TAIL"))
    private void onConstructor(int x, int y, CallbackInfo ci){
        ((IGuiElement) this).removeIfChild(guiElement -> guiElement==synergyIndicator);
        ((IGuiElement) this).removeIfChild(guiElement ->guiElement==aspectIcon);
    }

    @Inject(method = "update",at = @At("HEAD"),cancellable = true)
    private void onupdate(@Nullable ItemModule module, ItemStack targetStack, CallbackInfo ci){
        // Cancelling at HEAD skips the entire original update body, so neither module nor
        // targetStack is used.
        ci.cancel();
    }

}
