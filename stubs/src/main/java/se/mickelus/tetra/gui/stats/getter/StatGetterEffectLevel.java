// Stand-in for Tetra's StatGetterEffectLevel: the stat of an effect's level; it holds its effect (no caller reads the value).
package se.mickelus.tetra.gui.stats.getter;

import se.mickelus.tetra.effect.ItemEffect;

public class StatGetterEffectLevel implements IStatGetter {
    public final ItemEffect effect;

    public StatGetterEffectLevel(ItemEffect effect) {
        this.effect = effect;
    }
}
