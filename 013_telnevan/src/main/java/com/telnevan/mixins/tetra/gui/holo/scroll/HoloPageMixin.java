/*
 * Extends Tetra's HoloPage enum with ADDON, SCROLL and BLUEPRINT through Forge's IExtensibleEnum.
 * Each is registered by a call to create from the static block, whose stub throws if the extension
 * did not take place.
 */
package com.telnevan.mixins.tetra.gui.holo.scroll;

import net.minecraftforge.common.IExtensibleEnum;

import org.spongepowered.asm.mixin.Mixin;

import se.mickelus.tetra.items.modular.impl.holo.HoloPage;

@Mixin(value = HoloPage.class, remap = false)
public class HoloPageMixin implements IExtensibleEnum {
    static {
        create("ADDON", "ADDON");
        create("SCROLL", "SCROLL");
        create("BLUEPRINT", "BLUEPRINT");
    }

    // body is replaced when the enum is extended
    private static HoloPage create(String name, String label) {
        throw new IllegalStateException("Enum not extended");
    }
}
