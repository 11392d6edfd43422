// Stand-in for Tetra's ItemModuleMinor: a module of a minor slot, built from its module data.
package se.mickelus.tetra.module;

import net.minecraft.resources.ResourceLocation;
import se.mickelus.tetra.module.data.ModuleData;

public class ItemModuleMinor extends ItemModule {
    public ItemModuleMinor(ResourceLocation identifier, ModuleData data) {
        super(data.slot, identifier.m_135815_());
        variantData = data.variants;
        tweaks = data.tweaks;
    }
}
