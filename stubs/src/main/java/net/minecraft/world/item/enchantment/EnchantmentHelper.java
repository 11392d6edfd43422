// Stand-in for Minecraft's EnchantmentHelper: enchantment levels read from a stack's "Enchantments" list.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    /** Forge's getTagEnchantmentLevel: the level the stack's tag holds for the enchantment, or 0. */
    public static int getTagEnchantmentLevel(Enchantment enchantment, ItemStack stack) {
        if (stack.m_41619_() || stack.m_41783_() == null) return 0;
        ListTag list = stack.m_41783_().m_128437_("Enchantments", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            if (entry.m_128461_("id").equals(enchantment.id.toString())) return entry.m_128451_("lvl");
        }
        return 0;
    }

    /** getRiptide */
    public static int m_44932_(ItemStack stack) {
        return getTagEnchantmentLevel(Enchantments.f_44956_, stack);
    }
}
