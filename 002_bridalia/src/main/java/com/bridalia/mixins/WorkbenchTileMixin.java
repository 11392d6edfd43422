/*
 * Changes what happens around a workbench craft. The clear flag is set false at craft's HEAD, so
 * the first clearSchematic call during that craft is cancelled; it is set true again by that
 * cancelled call or at every return of craft. At craft's TAIL a non-repair schematic is dropped
 * while the current slot stays selected, by calling setCurrentSchematic(null, slot). The
 * canApplyUpgrade check inside craft is widened to pass also when player.m_7500_() returns true.
 */
package com.bridalia.mixins;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.module.schematic.RepairSchematic;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

@Mixin(value = WorkbenchTile.class, remap = false)
public abstract class WorkbenchTileMixin extends BlockEntity {
    @Shadow private String currentSlot;
    @Shadow private UpgradeSchematic currentSchematic;
    @Shadow public abstract void setCurrentSchematic(UpgradeSchematic schematic, String slot);
    public WorkbenchTileMixin(BlockEntityType<?> blockEntityType, BlockPos pos, BlockState state) {
        super(blockEntityType, pos, state);
    }

    /**
     * False from the start of craft until its first clearSchematic call, which is then swallowed,
     * or until craft returns.
     */
    @Unique
    private boolean clear = true;

    /**
     * Sets the flag so the first clearSchematic during this craft is cancelled.
     */
    @Inject(method = "craft", at = @At("HEAD"))
    private void onCraftHead(Player player, CallbackInfo ci){
        clear = false;
    }

    @Inject(method = "craft", at = @At("TAIL"))
    private void onCraftTail(Player player, CallbackInfo ci){
        // Repair schematics stay selected after crafting; any other schematic is reset, but only
        // if a slot is selected, since null is passed along with currentSlot.
        if(!(currentSchematic instanceof RepairSchematic)){
            if (currentSlot != null) {
                setCurrentSchematic(null, currentSlot);
            }
        }
    }

    /**
     * Disarms the flag at every return of craft, so a craft that fails before clearSchematic
     * leaves the next one working.
     */
    @Inject(method = "craft", at = @At("RETURN"))
    private void onCraftReturn(Player player, CallbackInfo ci){
        clear = true;
    }

    /**
     * Cancels exactly one call made while craft runs, then re-arms.
     */
    @Inject(method = "clearSchematic", at = @At("HEAD"), cancellable = true)
    public void clearSchematic(CallbackInfo ci){
        if(!clear){
            clear = true;
            ci.cancel();
        }
    }

    @WrapOperation(method = "craft", at = @At(value = "INVOKE", target = "Lse/mickelus/tetra/module/schematic/UpgradeSchematic;canApplyUpgrade(Lnet/minecraft/world/entity/player/Player;Lnet/minecraft/world/item/ItemStack;[Lnet/minecraft/world/item/ItemStack;Ljava/lang/String;Ljava/util/Map;)Z"))
    private boolean wrapCanApplyUpgrade(UpgradeSchematic instance, Player player, ItemStack itemStack,
                                        ItemStack[] itemStacks, String slot, Map<ToolAction,Integer> toolActionIntegerMap,
                                        Operation<Boolean> original){
        // The original check always runs first, so its side effects are kept; its result is then
        // OR-ed with player.m_7500_(), letting craft go ahead when that returns true even if the
        // check fails.
        boolean originalResult = original.call(instance, player, itemStack, itemStacks, slot, toolActionIntegerMap);
        return originalResult || player.m_7500_();
    }
}
