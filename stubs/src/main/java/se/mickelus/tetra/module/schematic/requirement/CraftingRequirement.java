// Stand-in for Tetra's CraftingRequirement: a condition a schematic sets for crafting in a context.
package se.mickelus.tetra.module.schematic.requirement;

import se.mickelus.tetra.module.schematic.CraftingContext;

public interface CraftingRequirement {
    boolean test(CraftingContext context);
}
