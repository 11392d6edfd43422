// Stand-in for Tetra's DataManager: Tetra's data stores (schematics, materials, modules, improvements, replacements, scrolls,
// archetypes) and the JSON forms they read. The schematic and module registries rebuild first whenever their data loads.
package se.mickelus.tetra.data;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import se.mickelus.mutil.data.DataStore;
import se.mickelus.tetra.blocks.scroll.ScrollData;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.items.modular.impl.dynamic.ArchetypeDefinition;
import se.mickelus.tetra.module.ModuleRegistry;
import se.mickelus.tetra.module.ReplacementDefinition;
import se.mickelus.tetra.module.SchematicRegistry;
import se.mickelus.tetra.module.data.EffectData;
import se.mickelus.tetra.module.data.ImprovementData;
import se.mickelus.tetra.module.data.MaterialData;
import se.mickelus.tetra.module.data.MaterialImprovementData;
import se.mickelus.tetra.module.data.MaterialVariantData;
import se.mickelus.tetra.module.data.ModuleData;
import se.mickelus.tetra.module.data.UniqueImprovementData;
import se.mickelus.tetra.module.data.VariantData;
import se.mickelus.tetra.module.schematic.OutcomeMaterial;
import se.mickelus.tetra.module.schematic.SchematicDefinition;
import se.mickelus.tetra.module.schematic.requirement.AndRequirement;
import se.mickelus.tetra.module.schematic.requirement.CraftingRequirement;
import se.mickelus.tetra.module.schematic.requirement.LockedRequirement;
import se.mickelus.tetra.module.schematic.requirement.ModuleRequirement;
import se.mickelus.tetra.module.schematic.requirement.OrRequirement;

public class DataManager {
    /**
     * ResourceLocations as "namespace:path", stacks and outcome materials as {"item": id, "count": n}, effects as
     * {"effect": level or [level, efficiency]}, attributes as {"attribute id": amount}, requirements and variants by their
     * fields.
     */
    public static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(ResourceLocation.class, (JsonDeserializer<ResourceLocation>) (json, type, context) -> new ResourceLocation(json.getAsString()))
            .registerTypeAdapter(ItemStack.class, (JsonDeserializer<ItemStack>) (json, type, context) -> {
                JsonObject object = json.getAsJsonObject();
                return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(object.get("item").getAsString())),
                        object.has("count") ? object.get("count").getAsInt() : 1);
            })
            .registerTypeAdapter(EffectData.class, (JsonDeserializer<EffectData>) DataManager::effects)
            .registerTypeAdapter(new TypeToken<Multimap<Attribute, AttributeModifier>>() {}.getType(),
                    (JsonDeserializer<Multimap<Attribute, AttributeModifier>>) DataManager::attributes)
            .registerTypeAdapter(OutcomeMaterial.class, (JsonDeserializer<OutcomeMaterial>) (json, type, context) -> {
                OutcomeMaterial material = new OutcomeMaterial();
                material.itemStack = context.deserialize(json, ItemStack.class);
                material.count = material.itemStack.m_41613_();
                return material;
            })
            .registerTypeAdapter(ItemPredicate.class, (JsonDeserializer<ItemPredicate>) (json, type, context) -> {
                Set<Item> items = new HashSet<>();
                json.getAsJsonObject().getAsJsonArray("items").forEach(id -> items.add(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id.getAsString()))));
                return new ItemPredicate(items);
            })
            .registerTypeAdapter(CraftingRequirement.class, (JsonDeserializer<CraftingRequirement>) DataManager::requirement)
            .registerTypeAdapter(VariantData.class, (JsonDeserializer<VariantData>) (json, type, context) ->
                    context.deserialize(json, json.getAsJsonObject().has("materials") ? MaterialVariantData.class : Plain.Variant.class))
            .registerTypeAdapter(ImprovementData.class, (JsonDeserializer<ImprovementData>) (json, type, context) ->
                    context.deserialize(json, json.getAsJsonObject().has("materials") ? MaterialImprovementData.class : Plain.Improvement.class))
            .create();

    public static final DataManager instance = new DataManager();

    /**
     * Every store gets a null distributor here; Tetra passes its packet handler so that loaded
     * data reaches clients.
     */
    public final DataStore<SchematicDefinition> schematicData = new DataStore<>(gson, "tetra/schematics", "schematics", SchematicDefinition.class, null);
    public final DataStore<MaterialData> materialData = new DataStore<>(gson, "tetra/materials", "materials", MaterialData.class, null);
    public final DataStore<ModuleData> moduleData = new DataStore<>(gson, "tetra/modules", "modules", ModuleData.class, null);
    public final ImprovementStore improvementData = new ImprovementStore(gson, "tetra/improvements", "improvements", ImprovementData[].class, null);
    public final DataStore<ReplacementDefinition[]> replacementData = new DataStore<>(gson, "tetra/replacements", "replacements", ReplacementDefinition[].class, null);
    public final DataStore<ScrollData> scrollData = new DataStore<>(gson, "tetra/scrolls", "scrolls", ScrollData.class, null);
    public final DataStore<ArchetypeDefinition> archetypeData = new DataStore<>(gson, "tetra/archetypes", "archetypes", ArchetypeDefinition.class, null);

    private DataManager() {
        schematicData.onReload(() -> SchematicRegistry.setup());
        moduleData.onReload(() -> ModuleRegistry.instance.setup());
    }

    /** Effects as {"effect": level} or {"effect": [level, efficiency]}. */
    private static EffectData effects(JsonElement json, Type type, JsonDeserializationContext context) {
        EffectData data = new EffectData();
        json.getAsJsonObject().entrySet().forEach(entry -> {
            ItemEffect effect = ItemEffect.get(entry.getKey());
            JsonElement value = entry.getValue();
            data.levelMap.put(effect, value.isJsonArray() ? value.getAsJsonArray().get(0).getAsFloat() : value.getAsFloat());
            if (value.isJsonArray()) data.efficiencyMap.put(effect, value.getAsJsonArray().get(1).getAsFloat());
        });
        return data;
    }

    /**
     * Attributes as {"attribute id": amount}: an addition, or with "*" before the id a multiplication of the base and with
     * "**" one of the total; an attribute that no mod registers is left out.
     */
    private static Multimap<Attribute, AttributeModifier> attributes(JsonElement json, Type type, JsonDeserializationContext context) {
        Multimap<Attribute, AttributeModifier> attributes = ArrayListMultimap.create();
        json.getAsJsonObject().entrySet().forEach(entry -> {
            String key = entry.getKey();
            int stars = key.startsWith("**") ? 2 : key.startsWith("*") ? 1 : 0;
            Attribute attribute = ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation(key.substring(stars)));
            if (attribute != null) attributes.put(attribute, new AttributeModifier(UUID.randomUUID(), key, entry.getValue().getAsDouble(),
                    AttributeModifier.Operation.values()[stars]));
        });
        return attributes;
    }

    /** The server's data loads: every data store's, Tetra's among them. */
    public void reload() {
        DataStore.reloadAll();
    }

    private static CraftingRequirement requirement(JsonElement json, Type type, JsonDeserializationContext context) {
        JsonObject object = json.getAsJsonObject();
        String kind = object.get("type").getAsString();
        switch (kind) {
            case "tetra:locked":
                return new LockedRequirement(new ResourceLocation(object.get("key").getAsString()));
            case "tetra:module":
                return new ModuleRequirement(object.get("module").getAsString());
            case "tetra:and":
            case "tetra:or":
                List<CraftingRequirement> requirements = new ArrayList<>();
                object.getAsJsonArray("requirements").forEach(element -> requirements.add(requirement(element, type, context)));
                return kind.equals("tetra:and") ? new AndRequirement(requirements) : new OrRequirement(requirements);
            default:
                throw new IllegalArgumentException("Unknown requirement type " + kind);
        }
    }

    /** The plain data types, as Gson must not hand them back to their own adapters. */
    private static final class Plain {
        static final class Variant extends VariantData {
        }

        static final class Improvement extends UniqueImprovementData {
        }
    }
}
