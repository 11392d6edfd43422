// Stand-in for Tetra's SchematicType: what a schematic makes.
package se.mickelus.tetra.module.schematic;

public enum SchematicType {
    major, minor, improvement, other
}
