/*
 * Exposes HoloStatsGui's two static bar lists through HoloStatsGuiAccessor. Both getters return
 * the shadowed list objects themselves, so any change made through them acts on the lists the
 * stats GUI uses, and because the fields are static, every instance shares them.
 */
package com.telnevan.mixins.tetra.gui.holo.craft;

import com.telnevan.accessor.HoloStatsGuiAccessor;

import java.util.ArrayList;
import java.util.List;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.gui.stats.bar.GuiStatBase;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloStatsGui;

@Mixin(value = HoloStatsGui.class,remap = false)
public abstract class HoloStatsGuiMixin extends GuiElement implements HoloStatsGuiAccessor {
    @Shadow @Final private static List<GuiStatBase> staticBars = new ArrayList<>();

    @Shadow private static List<GuiStatBase> bars = new ArrayList<>();

    @Shadow @Final private GuiElement barGroup;


    @Shadow protected abstract void realignBar(GuiStatBase bar, int i);

    public HoloStatsGuiMixin(int x, int y, int width, int height) {
        super(x, y, width, height);
    }


    @Override
    @Unique
    public List<GuiStatBase> getStaticBars() {
        return staticBars;
    }

    @Override
    @Unique
    public List<GuiStatBase> getBars() {
        return bars;
    }
}
