/*
 * Mixin accessor that lets other code read a GuiButton's private textElement as a
 * GuiStringOutline.
 */
package com.telnevan.mixins.tetra.accessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiStringOutline;

@Mixin(value = GuiButton.class , remap = false)
public interface GuiButtonAccessor {

    @Accessor("textElement")
    GuiStringOutline gettextElement();
}
