package com.telnevan.util;

import se.mickelus.tetra.effect.ItemEffect;

/**
 * Lang keys of an item effect, as the stats screens and the variant search read them: its name
 * and its description.
 */
public class ItemEffectLangHelper {
    public static String getDisplayKey(ItemEffect effect) {
        return "tetra.stats." + effect.getKey();
    }

    public static String getDescKey(ItemEffect effect) {
        return "tetra.stats." + effect.getKey() + ".tooltip";
    }
}
