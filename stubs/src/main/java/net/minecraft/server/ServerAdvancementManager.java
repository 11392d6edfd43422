// Stand-in for Minecraft's ServerAdvancementManager: the advancements the data packs define. Of the host mods' it holds
// Radiation Zone Reborn's kill_wastelands_tyrant (one criterion).
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Advancement> advancements = new HashMap<>();

    public ServerAdvancementManager() {
        add(new Advancement(new ResourceLocation("radiation_zone_reborn", "kill_wastelands_tyrant"), "kill_wastelands_tyrant"));
    }

    private void add(Advancement advancement) {
        advancements.put(advancement.m_138327_(), advancement);
    }

    /** getAdvancement: null when no data pack defines it. */
    public Advancement m_136041_(ResourceLocation id) {
        return advancements.get(id);
    }
}
