/*
 * Attaches the IComboPointsExtended interface to tetra's ComboPoints class and adds no members of
 * its own.
 */
package com.britevio.mixin.tetra;

import com.britevio.Interface.IComboPointsExtended;

import org.spongepowered.asm.mixin.Mixin;

import se.mickelus.tetra.effect.ComboPoints;

@Mixin(value = ComboPoints.class, remap = false)
public class ComboPointsMixin implements IComboPointsExtended {

}
