// Stand-in for Tetra's IStatGetter: a stat read off an item.
package se.mickelus.tetra.gui.stats.getter;

public interface IStatGetter {
}
