// Stand-in for Tetra's ItemModuleMajor: a module of a major slot, built from its module data.
package se.mickelus.tetra.module;

import net.minecraft.resources.ResourceLocation;
import se.mickelus.tetra.module.data.ModuleData;

public class ItemModuleMajor extends ItemModule {
    public ItemModuleMajor(ResourceLocation identifier, ModuleData data) {
        super(data.slot, identifier.m_135815_());
        variantData = data.variants;
        tweaks = data.tweaks;
    }
}
