// Stand-in for Tetra's StatFormat: the stock number formats.
package se.mickelus.tetra.gui.stats.getter;

public class StatFormat implements IStatFormat {
    public static final StatFormat noDecimal = new StatFormat();
}
