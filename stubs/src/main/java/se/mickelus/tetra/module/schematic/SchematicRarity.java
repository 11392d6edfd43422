// Stand-in for Tetra's SchematicRarity: how rare a schematic is, most common first.
package se.mickelus.tetra.module.schematic;

public enum SchematicRarity {
    basic, hone, temporary
}
