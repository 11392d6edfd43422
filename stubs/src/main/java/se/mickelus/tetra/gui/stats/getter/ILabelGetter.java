// Stand-in for Tetra's ILabelGetter: a stat bar's label.
package se.mickelus.tetra.gui.stats.getter;

public interface ILabelGetter {
}
