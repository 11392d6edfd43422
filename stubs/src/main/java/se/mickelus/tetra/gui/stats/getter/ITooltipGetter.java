// Stand-in for Tetra's ITooltipGetter: a stat bar's tooltip.
package se.mickelus.tetra.gui.stats.getter;

public interface ITooltipGetter {
}
