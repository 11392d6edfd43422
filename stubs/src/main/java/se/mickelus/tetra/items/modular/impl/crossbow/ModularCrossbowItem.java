// Stand-in for Tetra's ModularCrossbowItem: only the spread, in degrees, of a multishot whose effect gives none.
package se.mickelus.tetra.items.modular.impl.crossbow;

public class ModularCrossbowItem {
    public static final double multishotDefaultSpread = 10;
}
