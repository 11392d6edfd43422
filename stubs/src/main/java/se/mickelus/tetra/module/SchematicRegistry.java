// Stand-in for Tetra's SchematicRegistry: a schematic for each schematic definition (one per key suffix; the key is the
// file's path unless the definition names one), rebuilt as the data loads.
package se.mickelus.tetra.module;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import se.mickelus.tetra.data.DataManager;
import se.mickelus.tetra.module.schematic.ConfigSchematic;
import se.mickelus.tetra.module.schematic.CraftingContext;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

public class SchematicRegistry {
    private static List<UpgradeSchematic> schematics = List.of();

    /** Rebuilds the schematics from the schematic data (the data manager calls it as the data loads). */
    public static void setup() {
        List<UpgradeSchematic> result = new ArrayList<>();
        DataManager.instance.schematicData.getData().forEach((id, definition) -> {
            if (definition.key == null) definition.key = id.m_135815_();
            if (definition.keySuffixes.length == 0) result.add(new ConfigSchematic(definition, ""));
            for (String suffix : definition.keySuffixes) result.add(new ConfigSchematic(definition, suffix));
        });
        schematics = result;
    }

    /** The schematic with the key. */
    public static UpgradeSchematic getSchematic(String key) {
        return schematics.stream().filter(schematic -> schematic.getKey().equals(key)).findFirst().orElse(null);
    }

    public static Collection<UpgradeSchematic> getAllSchematics() {
        return schematics;
    }

    /** The schematics for a slot of the item. */
    public static UpgradeSchematic[] getSchematics(ItemStack itemStack, String slot) {
        return schematics.stream().filter(schematic -> schematic.isApplicableForSlot(slot, itemStack)).toArray(UpgradeSchematic[]::new);
    }

    /** The schematics for the context's slot whose requirements the context meets. */
    public static UpgradeSchematic[] getSchematics(CraftingContext context) {
        return schematics.stream()
                .filter(schematic -> schematic.isApplicableForSlot(context.slot, context.targetStack))
                .filter(schematic -> !(schematic instanceof ConfigSchematic config) || config.getRequirement().test(context))
                .toArray(UpgradeSchematic[]::new);
    }

    /** The schematics for the context's slot, as the holosphere previews them: with showAll, also those whose requirements it does not meet. */
    public static UpgradeSchematic[] getPreviewSchematics(CraftingContext context, boolean showAll) {
        return showAll ? getSchematics(context.targetStack, context.slot) : getSchematics(context);
    }
}
