/*
 * Records which materials a Tetra workbench craft used, so that a rift core installed on a rift
 * pearl can store them as rewards. The materials are captured at the start of craft. They are then
 * passed to RiftWorkbenchHooks, together with the current slot and schematic, just before craft
 * calls clearSchematic.
 */
package com.hp.mixin;

import com.hp.rift.RiftWorkbenchHooks;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

@Mixin(value = WorkbenchTile.class, remap = false)
public abstract class WorkbenchTileMixin {
    /**
     * Starts as an empty array so the reward hook has something to loop over even if the capture
     * injection never ran.
     */
    @Unique
    private ItemStack[] tetra_gateways$materials = new ItemStack[0];

    @Shadow
    private UpgradeSchematic currentSchematic;

    @Shadow
    private String currentSlot;

    @Shadow
    public abstract ItemStack[] getMaterials();

    @Inject(method = "craft", at = @At("HEAD"))
    private void tetra_gateways$captureRiftMaterials(Player player, CallbackInfo ci) {
        this.tetra_gateways$materials = this.getMaterials();
    }

    @Inject(method = "craft", at = @At(value = "INVOKE", target = "Lse/mickelus/tetra/blocks/workbench/WorkbenchTile;clearSchematic()V"))
    private void tetra_gateways$storeRiftCoreReward(Player player, CallbackInfo ci) {
        RiftWorkbenchHooks.afterCraft((WorkbenchTile) (Object) this, player, this.currentSlot, this.currentSchematic, this.tetra_gateways$materials);
    }
}
