// Stand-in for Tetra's DynamicModularItem: a modular item whose slots come from the archetype its stack's tag names
// ("archetype", a path in Tetra's archetype data).
package se.mickelus.tetra.items.modular.impl.dynamic;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import se.mickelus.tetra.data.DataManager;
import se.mickelus.tetra.items.modular.ModularItem;

public class DynamicModularItem extends ModularItem {
    public DynamicModularItem(Properties properties) {
        super(properties);
    }

    private static ArchetypeDefinition archetype(ItemStack itemStack) {
        CompoundTag tag = itemStack.m_41783_();
        String path = tag != null ? tag.m_128461_("archetype") : "";
        return DataManager.instance.archetypeData.getData().entrySet().stream().filter(entry -> entry.getKey().m_135815_().equals(path))
                .map(entry -> entry.getValue()).findFirst().orElse(null);
    }

    @Override
    public String[] getMajorModuleKeys(ItemStack itemStack) {
        ArchetypeDefinition archetype = archetype(itemStack);
        return archetype != null ? archetype.majorModuleKeys : new String[0];
    }

    @Override
    public String[] getMinorModuleKeys(ItemStack itemStack) {
        ArchetypeDefinition archetype = archetype(itemStack);
        return archetype != null ? archetype.minorModuleKeys : new String[0];
    }
}
