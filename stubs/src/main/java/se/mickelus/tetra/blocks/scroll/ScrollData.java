// Stand-in for Tetra's ScrollData: what a scroll holds (the schematics it unlocks, its crafting effects and its
// looks), kept in the scroll stack's "data" tag (lists as comma-separated ids).
package se.mickelus.tetra.blocks.scroll;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ScrollData {
    public String key = "";
    public String details;
    public boolean isIntricate;
    public int ribbon;
    public List<ResourceLocation> schematics = new ArrayList<>();
    public List<ResourceLocation> craftingEffects = new ArrayList<>();

    /** The scroll's data, or null when the stack holds none. */
    public static ScrollData read(ItemStack itemStack) {
        CompoundTag tag = itemStack.m_41783_();
        if (tag == null || !tag.m_128425_("data", 10)) return null;
        CompoundTag data = tag.m_128469_("data");
        ScrollData scroll = new ScrollData();
        scroll.key = data.m_128461_("key");
        scroll.details = data.m_128441_("details") ? data.m_128461_("details") : null;
        scroll.isIntricate = data.m_128445_("intricate") != 0;
        scroll.ribbon = data.m_128451_("ribbon");
        scroll.schematics = list(data.m_128461_("schematics"));
        scroll.craftingEffects = list(data.m_128461_("craftingEffects"));
        return scroll;
    }

    /** Writes the data into the stack's "data" tag. */
    public void write(ItemStack itemStack) {
        CompoundTag data = new CompoundTag();
        data.m_128359_("key", key);
        if (details != null) data.m_128359_("details", details);
        data.m_128344_("intricate", (byte) (isIntricate ? 1 : 0));
        data.m_128405_("ribbon", ribbon);
        data.m_128359_("schematics", schematics.stream().map(ResourceLocation::toString).collect(Collectors.joining(",")));
        data.m_128359_("craftingEffects", craftingEffects.stream().map(ResourceLocation::toString).collect(Collectors.joining(",")));
        itemStack.m_41784_().m_128365_("data", data);
    }

    private static List<ResourceLocation> list(String ids) {
        return ids.isEmpty() ? new ArrayList<>() : Arrays.stream(ids.split(",")).map(ResourceLocation::new).collect(Collectors.toList());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ScrollData other && key.equals(other.key) && Objects.equals(details, other.details) && isIntricate == other.isIntricate
                && ribbon == other.ribbon && schematics.equals(other.schematics) && craftingEffects.equals(other.craftingEffects);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, details, isIntricate, ribbon, schematics, craftingEffects);
    }
}
