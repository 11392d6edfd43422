// Stand-in for Tetra's ModuleData: a module's type (which constructor builds it), slot and variants.
package se.mickelus.tetra.module.data;

import net.minecraft.resources.ResourceLocation;

public class ModuleData {
    /** The constructor of the module: a minor slot's module unless the data names another. */
    public ResourceLocation type = new ResourceLocation("tetra", "basic_module");
    public String slot;
    public VariantData[] variants = new VariantData[0];
    public TweakData[] tweaks = new TweakData[0];
}
