/*
 * Fixed schematic filters, each pairing a translation key for its label with a predicate over
 * UpgradeSchematic; matches only runs that predicate.
 */
package com.telnevan.gui.blueprint.newelement.Schematic.Filter;

import java.util.function.Predicate;

import se.mickelus.tetra.module.schematic.SchematicType;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

public enum ISchematicFilter {
    ALL("tetra.telnevan.blueprint.schematic_filter.all", schematic -> true),
    /**
     * Keeps schematics that are neither honing nor of improvement type, so any schematic NORMAL
     * accepts is accepted by no other constant except ALL.
     */
    NORMAL("tetra.telnevan.blueprint.schematic_filter.normal", schematic ->
            schematic.isHoning() == false && schematic.getType() != SchematicType.improvement),
    IMPROVEMENT("tetra.telnevan.blueprint.schematic_filter.improvement", schematic ->
            schematic.getType() == SchematicType.improvement),
    HONE("tetra.telnevan.blueprint.schematic_filter.hone", schematic ->
            schematic.isHoning()),
    /**
     * The union of IMPROVEMENT and HONE: for example, a honing schematic of improvement type
     * passes IMPROVEMENT, HONE and this filter.
     */
    HONEANDIMPROVEMENT("tetra.telnevan.blueprint.schematic_filter.honeandimprovement", schematic ->
            schematic.getType() == SchematicType.improvement || schematic.isHoning());

    private final String translationKey;
    private final Predicate<UpgradeSchematic> predicate;

    ISchematicFilter(String translationKey, Predicate<UpgradeSchematic> predicate) {
        this.translationKey = translationKey;
        this.predicate = predicate;
    }

    public String getTranslationKey() { return translationKey; }
    public boolean matches(UpgradeSchematic schematic) { return predicate.test(schematic); }
}
