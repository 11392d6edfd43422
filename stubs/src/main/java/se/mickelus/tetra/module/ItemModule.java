// Stand-in for Tetra's ItemModule: a module of a modular item, with variants that each carry effects (level and
// efficiency). Read from data/<namespace>/tetra/modules/<key>.json:
// {"variants": [{"key": "<variant>", "effects": {"<effect>": level or [level, efficiency]}}]}; a stack names its variant
// under "<module key>_material".
package se.mickelus.tetra.module;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import se.mickelus.tetra.effect.ItemEffect;

public class ItemModule {
    private final String key;
    /** Each variant's effects: level and efficiency. */
    private final Map<String, Map<ItemEffect, float[]>> variants = new HashMap<>();

    public ItemModule(String key, JsonObject data) {
        this.key = key;
        for (JsonElement element : data.getAsJsonArray("variants")) {
            JsonObject variant = element.getAsJsonObject();
            Map<ItemEffect, float[]> effects = new HashMap<>();
            if (variant.has("effects")) {
                for (Map.Entry<String, JsonElement> e : variant.getAsJsonObject("effects").entrySet()) {
                    JsonElement value = e.getValue();
                    effects.put(ItemEffect.get(e.getKey()), value.isJsonArray()
                            ? new float[] {value.getAsJsonArray().get(0).getAsFloat(), value.getAsJsonArray().get(1).getAsFloat()}
                            : new float[] {value.getAsFloat(), 0});
                }
            }
            variants.put(variant.get("key").getAsString(), effects);
        }
    }

    public String getKey() {
        return key;
    }

    private Map<ItemEffect, float[]> effects(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null ? Map.of() : variants.getOrDefault(tag.m_128461_(key + "_material"), Map.of());
    }

    public int getEffectLevel(ItemStack itemStack, ItemEffect effect) {
        float[] value = effects(itemStack).get(effect);
        return value == null ? 0 : (int) value[0];
    }

    public float getEffectEfficiency(ItemStack itemStack, ItemEffect effect) {
        float[] value = effects(itemStack).get(effect);
        return value == null ? 0 : value[1];
    }
}
