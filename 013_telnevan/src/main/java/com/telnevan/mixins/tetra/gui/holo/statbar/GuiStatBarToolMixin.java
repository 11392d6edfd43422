/*
 * Replaces the result of GuiStatBarTool.shouldShow. The bar is shown when either of the two stacks
 * passed in has a positive tool level or a positive stat value. The injector runs at the method's
 * tail and overwrites whatever the original computed. It reads the shadowed levelGetter and the
 * statGetter inherited from GuiStatBar.
 */
package com.telnevan.mixins.tetra.gui.holo.statbar;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import se.mickelus.tetra.gui.stats.bar.GuiStatBar;
import se.mickelus.tetra.gui.stats.bar.GuiStatBarTool;
import se.mickelus.tetra.gui.stats.getter.ILabelGetter;
import se.mickelus.tetra.gui.stats.getter.IStatGetter;
import se.mickelus.tetra.gui.stats.getter.ITooltipGetter;

@Mixin(value = GuiStatBarTool.class, remap = false)
public class GuiStatBarToolMixin extends GuiStatBar {
    @Shadow @Final private IStatGetter levelGetter;

    public GuiStatBarToolMixin(int x, int y, int barLength, String labelKey, double minValue, double maxValue, boolean segmented, IStatGetter statGetter, ILabelGetter labelGetter, ITooltipGetter tooltipGetter) {
        super(x, y, barLength, labelKey, minValue, maxValue, segmented, statGetter, labelGetter, tooltipGetter);
    }
    @Inject(at = @At("TAIL") , method = "shouldShow" , cancellable = true)
    public void shouldShow(Player player, ItemStack itemStack, ItemStack itemStack1, String slot,String improvement, CallbackInfoReturnable<Boolean> cir){
        // Example: level 0 on both stacks and a stat of 1.5 on the second stack still gives true;
        // the result is false only when all four values are 0 or below.
        cir.setReturnValue(levelGetter.getValue(player, itemStack) > 0
                || levelGetter.getValue(player, itemStack1) > 0
                || statGetter.getValue(player, itemStack) > 0
                || statGetter.getValue(player, itemStack1) > 0);
    }
}
