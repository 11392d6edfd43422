/*
 * Targets GuiStatBar with an empty body, leaving that class unchanged.
 */
package com.telnevan.mixins.tetra.gui.holo.statbar;

import org.spongepowered.asm.mixin.Mixin;

import se.mickelus.tetra.gui.stats.bar.GuiStatBar;

@Mixin(value = GuiStatBar.class, remap = false)
public class GuiStatBarMixin {
}
