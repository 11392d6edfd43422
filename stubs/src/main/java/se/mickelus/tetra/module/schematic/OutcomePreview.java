// Stand-in for Tetra's OutcomePreview: what crafting an outcome would give, for the variant lists.
package se.mickelus.tetra.module.schematic;

import net.minecraft.world.item.ItemStack;

public class OutcomePreview {
    public final String moduleKey;
    public final String variantKey;
    public final String variantName;
    public final String category;
    public final int level;
    public final ItemStack itemStack;
    public final ItemStack[] materials;

    public OutcomePreview(String moduleKey, String variantKey, String variantName, String category, int level, ItemStack itemStack,
                          ItemStack[] materials) {
        this.moduleKey = moduleKey;
        this.variantKey = variantKey;
        this.variantName = variantName;
        this.category = category;
        this.level = level;
        this.itemStack = itemStack;
        this.materials = materials;
    }

    @Override
    public OutcomePreview clone() {
        return new OutcomePreview(moduleKey, variantKey, variantName, category, level, itemStack.m_41777_(), materials.clone());
    }
}
