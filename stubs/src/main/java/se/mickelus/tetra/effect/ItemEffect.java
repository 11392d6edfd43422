// Stand-in for Tetra's ItemEffect: an effect known by its key; Tetra's own effects that the parts name.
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

    public static final ItemEffect throwable = get("throwable");
    public static final ItemEffect multishot = get("multishot");
    public static final ItemEffect ricochet = get("ricochet");
    public static final ItemEffect piercingHarvest = get("piercingHarvest");
    public static final ItemEffect jab = get("jab");
    public static final ItemEffect pry = get("pry");
    public static final ItemEffect bashing = get("bashing");
    public static final ItemEffect abilitySpeed = get("abilitySpeed");
    public static final ItemEffect abilityDefensive = get("abilityDefensive");
    public static final ItemEffect abilityOvercharge = get("abilityOvercharge");
    public static final ItemEffect abilityMomentum = get("abilityMomentum");
    public static final ItemEffect abilityCombo = get("abilityCombo");
    public static final ItemEffect abilityRevenge = get("abilityRevenge");
    public static final ItemEffect abilityOverextend = get("abilityOverextend");
    public static final ItemEffect abilityExhilaration = get("abilityExhilaration");
    public static final ItemEffect abilityEcho = get("abilityEcho");
}
