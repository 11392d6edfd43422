/*
 * Swaps tetra's combo point display in the ability overlay for IComboPointGui and keeps the new
 * element updated. After the constructor finishes, the injected hook removes the original
 * comboPoints child and adds the new element. The overwritten client tick then updates the charge
 * bar, the new combo display, and the revenge and focus indicators. The constructor hook must have
 * run before any tick, because onClientTick uses icomboPoints without a null check.
 */
package com.britevio.mixin.tetra;

import com.britevio.gui.IComboPointGui;

import net.minecraft.client.Minecraft;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.syvalix.extraholopage.core.IGuiElement;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.mutil.gui.GuiRoot;
import se.mickelus.tetra.effect.gui.AbilityOverlays;
import se.mickelus.tetra.effect.gui.ChargeBarGui;
import se.mickelus.tetra.effect.gui.ComboPointGui;
import se.mickelus.tetra.effect.gui.FocusGui;
import se.mickelus.tetra.effect.gui.RevengeGui;

@Mixin(value = AbilityOverlays.class, remap = false)
public abstract class AbilityOverlaysMixin extends GuiRoot implements IGuiOverlay {
    @Shadow
    @Final
    private ComboPointGui comboPoints;
    @Shadow
    @Final
    private ChargeBarGui chargeBar;
    @Shadow
    @Final
    private RevengeGui revengeIndicator;
    @Shadow
    @Final
    private FocusGui focusIndicator;
    @Unique
    private IComboPointGui icomboPoints;

    public AbilityOverlaysMixin(Minecraft mc) {
        super(mc);

    }

    // Swaps tetra's combo point display for the extended one
    @Inject(method = "<init>", at = @At("TAIL"))
    private void ComboPointGui(CallbackInfo info) {
        AbilityOverlays self = (AbilityOverlays)(Object)this;
        ((IGuiElement)self).removeIfChild((guiElement) -> {
            return guiElement == this.comboPoints;
        });
        this.icomboPoints = new IComboPointGui();
        self.addChild(this.icomboPoints);
    }
    @SubscribeEvent
    @Overwrite
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Updates happen only in the START phase of a client tick and only while the client field
        // checked here is non-null, so ticks without it do nothing.
        if (TickEvent.Phase.START == event.phase && this.mc.f_91074_ != null) {
            this.chargeBar.update(this.mc.f_91074_);
            // The replacement element is updated instead of comboPoints, which is no longer a
            // child and would not be drawn.
            this.icomboPoints.update(this.mc.f_91074_);
            this.revengeIndicator.update(this.mc.f_91074_, this.mc.f_91077_);
            this.focusIndicator.update(this.mc.f_91074_);
        }

    }
}
