// Stand-in for Tetra's EffectData: effect levels and efficiencies by effect.
package se.mickelus.tetra.module.data;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import se.mickelus.tetra.effect.ItemEffect;

public class EffectData {
    public Map<ItemEffect, Float> levelMap = new HashMap<>();
    public Map<ItemEffect, Float> efficiencyMap = new HashMap<>();

    public int getLevel(ItemEffect effect) {
        return levelMap.getOrDefault(effect, 0f).intValue();
    }

    public float getEfficiency(ItemEffect effect) {
        return efficiencyMap.getOrDefault(effect, 0f);
    }

    /** Every effect that has a level or an efficiency. */
    public Set<ItemEffect> getValues() {
        Set<ItemEffect> values = new LinkedHashSet<>(levelMap.keySet());
        values.addAll(efficiencyMap.keySet());
        return values;
    }

    /** Sums another's levels and efficiencies into this one. */
    public EffectData merge(EffectData other) {
        if (other != null) {
            other.levelMap.forEach((effect, level) -> levelMap.merge(effect, level, Float::sum));
            other.efficiencyMap.forEach((effect, efficiency) -> efficiencyMap.merge(effect, efficiency, Float::sum));
        }
        return this;
    }

    /** The first's levels and efficiencies with the second's laid over them, effect by effect; either may be null. */
    public static EffectData overwrite(EffectData a, EffectData b) {
        if (a == null || b == null) return a == null ? b : a;
        EffectData result = new EffectData();
        result.levelMap.putAll(a.levelMap);
        result.levelMap.putAll(b.levelMap);
        result.efficiencyMap.putAll(a.efficiencyMap);
        result.efficiencyMap.putAll(b.efficiencyMap);
        return result;
    }
}
