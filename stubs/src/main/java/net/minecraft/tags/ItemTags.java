// Stand-in for Minecraft's ItemTags: item tags; which items each holds comes from the data files data/<ns>/tags/items/<path>.json on the class path.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemTags {
    private static final Map<TagKey<Item>, Set<ResourceLocation>> VALUES = new ConcurrentHashMap<>();

    /** Forge's create */
    public static TagKey<Item> create(ResourceLocation name) {
        return new TagKey<>(new ResourceLocation("minecraft", "item"), name);
    }

    /** Whether the tag holds the item: its values merged from every tag file of that name. */
    public static boolean contains(TagKey<Item> tag, Item item) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        return id != null && VALUES.computeIfAbsent(tag, ItemTags::load).contains(id);
    }

    private static Set<ResourceLocation> load(TagKey<Item> tag) {
        Set<ResourceLocation> values = new HashSet<>();
        String path = "data/" + tag.location().m_135827_() + "/tags/items/" + tag.location().m_135815_() + ".json";
        try {
            for (URL url : Collections.list(ItemTags.class.getClassLoader().getResources(path))) {
                try (InputStream in = url.openStream()) {
                    // Each entry is read as a plain item id, unlike the game's tag loader: a '#'
                    // tag reference is not expanded, an object entry with 'id' and 'required'
                    // fails, and 'replace' is ignored.
                    JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("values")
                            .forEach(value -> values.add(new ResourceLocation(value.getAsString())));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the tag " + tag.location(), e);
        }
        return values;
    }
}
