/*
 * Exposes Tetra's static array of charged abilities on its handheld item class, for reading it and
 * for putting a new array in its place.
 */
package com.britevio.mixin.tetra.accessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

import se.mickelus.tetra.effect.ChargedAbilityEffect;
import se.mickelus.tetra.items.modular.ItemModularHandheld;

/**
 * Reads and replaces Tetra's list of charged abilities, a static final array.
 */
@Mixin(value = ItemModularHandheld.class, remap = false)
public interface ItemModularHandheldMixinInterface {
    @Accessor("abilities")
    static ChargedAbilityEffect[] getAbilities() {
        throw new AssertionError();
    }

    @Accessor("abilities")
    @Mutable
    static void setAbilities(ChargedAbilityEffect[] abilities) {
        throw new AssertionError();
    }
}
