// Stand-in for Minecraft's ItemCooldowns: the items a player may not use for some ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    private final Map<Item, Integer> ends = new HashMap<>();
    private int tickCount;

    /** isOnCooldown */
    public boolean m_41519_(Item item) {
        return ends.getOrDefault(item, 0) > tickCount;
    }

    /** addCooldown: a cooldown of 0 ticks sets none. */
    public void m_41524_(Item item, int ticks) {
        if (ticks > 0) ends.put(item, tickCount + ticks);
    }

    /** tick */
    public void m_41518_() {
        tickCount++;
        ends.values().removeIf(end -> end <= tickCount);
    }
}
