// Stand-in for Tetra's StatGetterEffectEfficiency: the stat of an effect's efficiency (no caller reads the effect or the value).
package se.mickelus.tetra.gui.stats.getter;

import se.mickelus.tetra.effect.ItemEffect;

public class StatGetterEffectEfficiency implements IStatGetter {
    public StatGetterEffectEfficiency(ItemEffect effect) {
    }
}
