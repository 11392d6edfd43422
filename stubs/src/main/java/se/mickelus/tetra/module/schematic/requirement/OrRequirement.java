// Stand-in for Tetra's OrRequirement: met when any of its requirements is.
package se.mickelus.tetra.module.schematic.requirement;

import java.util.List;

import se.mickelus.tetra.module.schematic.CraftingContext;

public class OrRequirement implements CraftingRequirement {
    private final List<CraftingRequirement> requirements;

    public OrRequirement(List<CraftingRequirement> requirements) {
        this.requirements = requirements;
    }

    @Override
    public boolean test(CraftingContext context) {
        return requirements.stream().anyMatch(requirement -> requirement.test(context));
    }
}
