// Stand-in for Tetra's IStatFormat: a number format of a tooltip.
package se.mickelus.tetra.gui.stats.getter;

public interface IStatFormat {
    String get(double value);
}
