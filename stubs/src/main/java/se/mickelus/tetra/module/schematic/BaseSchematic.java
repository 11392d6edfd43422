// Stand-in for Tetra's BaseSchematic: the common base of the schematics.
package se.mickelus.tetra.module.schematic;

public abstract class BaseSchematic implements UpgradeSchematic {
}
