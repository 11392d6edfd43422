// Stand-in for Tetra's ModuleRequirement: met when the target item holds the module in the slot being crafted.
package se.mickelus.tetra.module.schematic.requirement;

import se.mickelus.tetra.module.schematic.CraftingContext;

public class ModuleRequirement implements CraftingRequirement {
    private final String moduleKey;

    public ModuleRequirement(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    @Override
    public boolean test(CraftingContext context) {
        return context.targetStack.m_41783_() != null && moduleKey.equals(context.targetStack.m_41783_().m_128461_(context.slot));
    }
}
