// Stand-in for Tetra's ItemEffect: an effect known by its key.
package se.mickelus.tetra.effect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ItemEffect {
    private static final Map<String, ItemEffect> EFFECTS = new ConcurrentHashMap<>();
    private final String key;

    private ItemEffect(String key) {
        this.key = key;
    }

    /** The one effect with this key, as addons obtain it. */
    public static ItemEffect get(String key) {
        return EFFECTS.computeIfAbsent(key, ItemEffect::new);
    }

    public String getKey() {
        return key;
    }
}
