// Stand-in for Tetra's AndRequirement: met when all of its requirements are.
package se.mickelus.tetra.module.schematic.requirement;

import java.util.List;

import se.mickelus.tetra.module.schematic.CraftingContext;

public class AndRequirement implements CraftingRequirement {
    private final List<CraftingRequirement> requirements;

    public AndRequirement(List<CraftingRequirement> requirements) {
        this.requirements = requirements;
    }

    @Override
    public boolean test(CraftingContext context) {
        return requirements.stream().allMatch(requirement -> requirement.test(context));
    }
}
