// Stand-in for Tetra's StatGetterEffectEfficiency: the stat of an effect's efficiency; it holds its effect (no caller reads the value).
package se.mickelus.tetra.gui.stats.getter;

import se.mickelus.tetra.effect.ItemEffect;

public class StatGetterEffectEfficiency implements IStatGetter {
    public final ItemEffect effect;

    public StatGetterEffectEfficiency(ItemEffect effect) {
        this.effect = effect;
    }
}
