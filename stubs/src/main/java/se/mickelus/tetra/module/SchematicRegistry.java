// Stand-in for Tetra's SchematicRegistry: the schematics of the data packs, by key. A schematic's file,
// data/<namespace>/tetra/schematics/<key>.json, holds its definition: {"outcomes": [{"moduleKey": ..., "moduleVariant": ...}]}.
package se.mickelus.tetra.module;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;

import se.mickelus.tetra.module.schematic.ConfigSchematic;
import se.mickelus.tetra.module.schematic.SchematicDefinition;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;
import standin.DataPacks;

public class SchematicRegistry {
    private static Map<String, UpgradeSchematic> schematics;

    public static synchronized UpgradeSchematic getSchematic(String key) {
        if (schematics == null) {
            schematics = new HashMap<>();
            DataPacks.read("tetra/schematics").forEach((id, data) -> {
                SchematicDefinition definition = new Gson().fromJson(data, SchematicDefinition.class);
                definition.key = id.m_135815_();
                schematics.put(definition.key, new ConfigSchematic(definition));
            });
        }
        return schematics.get(key);
    }
}
