// Stand-in for Minecraft's Advancement: an id and the names of the criteria that complete it.
package net.minecraft.advancements;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class Advancement {
    private final ResourceLocation id;
    final List<String> criteria;

    public Advancement(ResourceLocation id, String... criteria) {
        this.id = id;
        this.criteria = List.of(criteria);
    }

    /** getId */
    public ResourceLocation m_138327_() {
        return id;
    }
}
