// Stand-in for Extra Holo Page's ScrollTooltipHandler: which schematics each unlock key (a scroll's) opens, from the locked
// requirements of Tetra's schematic data, rebuilt whenever that data loads.
package net.syvalix.extraholopage.gui;

import java.lang.reflect.Field;
import java.util.List;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;

import se.mickelus.tetra.data.DataManager;
import se.mickelus.tetra.module.schematic.SchematicDefinition;
import se.mickelus.tetra.module.schematic.requirement.AndRequirement;
import se.mickelus.tetra.module.schematic.requirement.CraftingRequirement;
import se.mickelus.tetra.module.schematic.requirement.LockedRequirement;
import se.mickelus.tetra.module.schematic.requirement.OrRequirement;

public class ScrollTooltipHandler {
    public static final Supplier<ScrollTooltipHandler> INSTANCE = Suppliers.memoize(() -> {
        ScrollTooltipHandler handler = new ScrollTooltipHandler();
        DataManager.instance.schematicData.onReload(handler::rebuild);
        handler.rebuild();
        return handler;
    });

    /** Unlock key (as "namespace:path") to the schematics that need it. */
    public final Multimap<String, SchematicDefinition> locked2Schematic = HashMultimap.create();

    private void rebuild() {
        locked2Schematic.clear();
        DataManager.instance.schematicData.getData().values().forEach(schematic -> addLocked(schematic.requirement, schematic));
    }

    /** The keys of the locked requirements, within "and" and "or" requirements too. */
    @SuppressWarnings("unchecked")
    private void addLocked(CraftingRequirement requirement, SchematicDefinition schematic) {
        if (requirement instanceof LockedRequirement locked) {
            locked2Schematic.put(locked.key.toString(), schematic);
        } else if (requirement instanceof AndRequirement || requirement instanceof OrRequirement) {
            try {
                Field field = requirement.getClass().getDeclaredField("requirements");
                field.setAccessible(true);
                ((List<CraftingRequirement>) field.get(requirement)).forEach(sub -> addLocked(sub, schematic));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
