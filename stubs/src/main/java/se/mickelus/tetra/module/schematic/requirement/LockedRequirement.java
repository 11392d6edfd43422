// Stand-in for Tetra's LockedRequirement: met when the context has unlocked its key (a scroll in the workbench).
package se.mickelus.tetra.module.schematic.requirement;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import se.mickelus.tetra.module.schematic.CraftingContext;

public class LockedRequirement implements CraftingRequirement {
    public ResourceLocation key;

    public LockedRequirement(ResourceLocation key) {
        this.key = key;
    }

    @Override
    public boolean test(CraftingContext context) {
        return context.unlocks != null && Arrays.asList(context.unlocks).contains(key);
    }

    /** The requirement's line in the schematic's requirement list. */
    public List<Component> getDescription() {
        return List.of(Component.m_237113_(I18n.m_118938_("tetra.holo.unlock_requirement", I18n.m_118938_(key.m_269108_("tetra.unlock", "name")))));
    }
}
