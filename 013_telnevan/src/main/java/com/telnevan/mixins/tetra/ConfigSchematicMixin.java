/*
 * Mixin into Tetra's ConfigSchematic that hands its schematic definition out through
 * ConfigSchematicAccessor and replaces getName. The name key is built from a shadowed prefix, the
 * definition's key and a suffix, and a fixed placeholder string is returned whenever the
 * I18n.m_118936_ check fails.
 */
package com.telnevan.mixins.tetra;

import com.telnevan.accessor.ConfigSchematicAccessor;

import net.minecraft.client.resources.language.I18n;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

import se.mickelus.tetra.module.schematic.BaseSchematic;
import se.mickelus.tetra.module.schematic.ConfigSchematic;
import se.mickelus.tetra.module.schematic.SchematicDefinition;

@Mixin(value = ConfigSchematic.class, remap = false)
public abstract class ConfigSchematicMixin extends BaseSchematic implements ConfigSchematicAccessor {

    @Shadow
    @Final
    private SchematicDefinition definition;

    @Override
    @Unique
    public SchematicDefinition getDefinition() {
        return definition;
    }

    /**
     * These shadow the target's static constants, and getName reads its key as prefix + key +
     * nameSuffix.
     */
    @Shadow
    @Final
    private static String localizationPrefix = "tetra/schematic/";
    @Shadow
    @Final
    private static String nameSuffix = ".name";
    @Shadow
    @Final
    private static String descriptionSuffix = ".description";
    @Shadow
    @Final
    private static String slotSuffix = ".slot";

    /**
     * Returns the localized name, or a placeholder when the translation key is missing.
     */
    @Overwrite
    public String getName() {
        // A non-null localizationKey takes over completely: if its key fails the check, the
        // placeholder is returned and definition.key is never tried. Example: localizationKey
        // "axe" gives "tetra/schematic/axe.name".
        if (definition.localizationKey != null) {
            if (I18n.m_118936_(localizationPrefix + definition.localizationKey + nameSuffix)) {
                return I18n.m_118938_(localizationPrefix + definition.localizationKey + nameSuffix);
            } else {
                return "汉化键缺失";
            }
        } else if (I18n.m_118936_(localizationPrefix + definition.key + nameSuffix)) {
            return I18n.m_118938_(localizationPrefix + definition.key + nameSuffix);
        }else {
            return "汉化键缺失";
        }
    }
}
