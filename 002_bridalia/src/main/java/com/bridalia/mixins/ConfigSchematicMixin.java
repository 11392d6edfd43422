/*
 * Adds to ConfigSchematic a getter for its definition and rewrites one argument of applyUpgrade.
 * At the start of each call, the boolean held in local slot 3 is replaced by false when the Player
 * argument is non-null and its m_7500_() returns true. Otherwise the caller's value passes through
 * unchanged. The static string shadows only mirror target constants and are not read here.
 */
package com.bridalia.mixins;

import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import se.mickelus.tetra.module.schematic.BaseSchematic;
import se.mickelus.tetra.module.schematic.ConfigSchematic;
import se.mickelus.tetra.module.schematic.SchematicDefinition;

@Mixin(value = ConfigSchematic.class, remap = false)
public abstract class ConfigSchematicMixin extends BaseSchematic {
    @Shadow @Final private SchematicDefinition definition;
    /**
     * Exposes the shadowed definition field on every ConfigSchematic; callers must cast the
     * schematic to this mixin type to reach it.
     */
    @Unique
    public SchematicDefinition getDefinition() {
        return definition;
    }
    @Shadow @Final
    private static String localizationPrefix = "tetra/schematic/";
    @Shadow @Final
    private static String nameSuffix = ".name";
    @Shadow @Final
    private static String descriptionSuffix = ".description";
    @Shadow @Final
    private static String slotSuffix = ".slot";

    /**
     * Runs before any applyUpgrade code reads the argument, so the replaced value holds for the
     * whole call; a null player leaves it alone, e.g. a true passed with no player stays true.
     */
    @ModifyVariable(method = "applyUpgrade", at = @At("HEAD"), index = 3, argsOnly = true)
    private boolean telnevan$forceNoConsumeInCreative(boolean value, @Local(argsOnly = true) Player player) {
        if (player != null && player.m_7500_()) {
            return false;
        }
        return value;
    }
}
