// Stand-in for Tetra's ModularDoubleHeadedItem: the modular double-headed tool (its two heads, handle and binding); a
// hammer stack of given head and handle materials.
package se.mickelus.tetra.items.modular.impl;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import se.mickelus.tetra.items.modular.ItemModularHandheld;

public class ModularDoubleHeadedItem extends ItemModularHandheld {
    /** The registered item. */
    public static ModularDoubleHeadedItem instance;

    public ModularDoubleHeadedItem() {
        super(new Item.Properties());
        instance = this;
    }

    @Override
    public String[] getMajorModuleKeys(ItemStack itemStack) {
        return new String[] {"double/head_left", "double/head_right", "double/handle"};
    }

    @Override
    public String[] getMinorModuleKeys(ItemStack itemStack) {
        return new String[] {"double/binding"};
    }

    /** A hammer: both heads of the head material, the handle of the handle material. */
    public static ItemStack setupHammerStack(String headMaterial, String handleMaterial) {
        ItemStack stack = new ItemStack(instance);
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_("double/head_left", "double/basic_hammer_left");
        tag.m_128359_("double/basic_hammer_left_material", "basic_hammer/" + headMaterial);
        tag.m_128359_("double/head_right", "double/basic_hammer_right");
        tag.m_128359_("double/basic_hammer_right_material", "basic_hammer/" + headMaterial);
        tag.m_128359_("double/handle", "double/basic_handle");
        tag.m_128359_("double/basic_handle_material", "basic_handle/" + handleMaterial);
        return stack;
    }
}
