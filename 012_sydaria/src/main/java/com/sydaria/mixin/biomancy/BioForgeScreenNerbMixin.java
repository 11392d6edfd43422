/*
 * Guards the BioForge screen's render, tick, recipe book update, click, key and char handlers with
 * one readiness check. The check needs the screen's recipeBook and searchInput fields; if either
 * is null, it calls the screen's m_7856_ by reflection to rebuild them and checks again. When the
 * screen is still not ready, void handlers are cancelled and input handlers return false before
 * their original bodies run. A flag stops any handler reached during that rebuild from starting
 * another one.
 */
package com.sydaria.mixin.biomancy;

import com.sydaria.client.biomancy.BioForgeRecipeBookCompat;

import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Pseudo
@Mixin(targets = "com.github.elenterius.biomancy.client.gui.BioForgeScreen")
public abstract class BioForgeScreenNerbMixin {

    /**
     * True only while m_7856_ runs inside sydaria$ensureScreenReady. Re-entrant calls from that
     * init see it and stop.
     */
    @Unique
    private boolean sydaria$repairingBioForgeScreen;

    /**
     * A cancelled render draws nothing of this screen for that frame.
     */
    @Inject(method = "m_88315_", at = @At("HEAD"), cancellable = true, remap = false)
    private void sydaria$ensureScreenReadyOnRender(final GuiGraphics guiGraphics, final int mouseX, final int mouseY, final float partialTick, final CallbackInfo ci) {
        if (!sydaria$ensureScreenReady()) {
            ci.cancel();
        }
    }

    @Inject(method = "m_181908_", at = @At("HEAD"), cancellable = true, remap = false)
    private void sydaria$ensureScreenReadyOnTick(final CallbackInfo ci) {
        if (!sydaria$ensureScreenReady()) {
            ci.cancel();
        }
    }

    @Inject(method = "onRecipeBookUpdated", at = @At("HEAD"), cancellable = true, remap = false)
    private void sydaria$ensureScreenReadyOnUpdate(final CallbackInfo ci) {
        if (!sydaria$ensureScreenReady()) {
            ci.cancel();
        }
    }

    /**
     * Returning false reports the click as not handled and skips the original handler.
     */
    @Inject(method = "m_6375_", at = @At("HEAD"), cancellable = true, remap = false)
    private void sydaria$ensureScreenReadyOnClick(final double mouseX, final double mouseY, final int button, final CallbackInfoReturnable<Boolean> cir) {
        if (!sydaria$ensureScreenReady()) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "m_7933_", at = @At("HEAD"), cancellable = true, remap = false)
    private void sydaria$ensureScreenReadyOnKeyPress(final int keyCode, final int scanCode, final int modifiers, final CallbackInfoReturnable<Boolean> cir) {
        if (!sydaria$ensureScreenReady()) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "m_5534_", at = @At("HEAD"), cancellable = true, remap = false)
    private void sydaria$ensureScreenReadyOnChar(final char codePoint, final int modifiers, final CallbackInfoReturnable<Boolean> cir) {
        if (!sydaria$ensureScreenReady()) {
            cir.setReturnValue(false);
        }
    }

    /**
     * Returns true when the compat is off or both fields are set. Returns false while a rebuild is
     * under way, or after a rebuild that leaves either field null.
     */
    @Unique
    private boolean sydaria$ensureScreenReady() {
        if (!BioForgeRecipeBookCompat.isEnabled()) {
            return true;
        }

        if (sydaria$repairingBioForgeScreen) {
            return false;
        }

        if (BioForgeRecipeBookCompat.getObjectField(this, "recipeBook") != null && BioForgeRecipeBookCompat.getObjectField(this, "searchInput") != null) {
            return true;
        }

        // Fields are missing: run the screen's init once to rebuild them; the flag blocks re-entry meanwhile.
        sydaria$repairingBioForgeScreen = true;
        try {
            BioForgeRecipeBookCompat.invokeNoArgMethod(this, "m_7856_");
        } finally {
            sydaria$repairingBioForgeScreen = false;
        }

        // If the init sets recipeBook but not searchInput, this returns false and the next guarded
        // call tries the rebuild again.
        return BioForgeRecipeBookCompat.getObjectField(this, "recipeBook") != null
            && BioForgeRecipeBookCompat.getObjectField(this, "searchInput") != null;
    }
}
