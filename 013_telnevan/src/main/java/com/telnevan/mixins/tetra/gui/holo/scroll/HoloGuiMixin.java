/*
 * Fills slots 4 and 5 of HoloGui's pages array at the end of its constructor, with a
 * ScrollHoloRootGui and a BluePrintHoloRootGui. Both are placed at (0, 18), hidden, and added as
 * children of defaultGui. Only the scroll page is updated right after creation. The cancellable
 * injector at the head of openSchematic has an empty body and never cancels, so that method runs
 * as before.
 */
package com.telnevan.mixins.tetra.gui.holo.scroll;

import com.telnevan.gui.blueprint.BluePrintHoloRootGui;
import com.telnevan.gui.holo.ScrollHoloRootGui;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.items.modular.impl.holo.HoloPage;
import se.mickelus.tetra.items.modular.impl.holo.gui.HoloGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.HoloRootBaseGui;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

@Mixin(value = HoloGui.class, remap = false)
public abstract class HoloGuiMixin {
    @Shadow @Final private HoloRootBaseGui[] pages;

    @Shadow private Runnable closeCallback;

    @Shadow protected abstract void changePage(HoloPage holoPage);

    @Shadow @Final private GuiElement defaultGui;

    @Inject(at = @At("TAIL"), method = "<init>")
    private void onInit(CallbackInfo ci) {
        // Running at TAIL means pages already exists, but it must hold at least six entries or
        // these writes throw.
        pages[4] = new ScrollHoloRootGui(0,18);
        pages[4].setVisible(false);
        defaultGui.addChild(pages[4]);
        ((ScrollHoloRootGui) pages[4]).update();
        pages[5] = new BluePrintHoloRootGui(0,18);
        pages[5].setVisible(false);
        defaultGui.addChild(pages[5]);

    }
    @Inject(at = @At(value = "HEAD"), method = "openSchematic", cancellable = true)
    private void openSchematic(IModularItem item, ItemStack itemStack, String slot, UpgradeSchematic schematic, Runnable closeCallback, CallbackInfo ci) {
    }
}
