// Stand-in for Minecraft's ArmorMaterials: the vanilla armour materials the parts name.
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    /** IRON */
    f_40455_(2, 5, 6, 2);

    private final int[] defense;

    ArmorMaterials(int boots, int leggings, int chestplate, int helmet) {
        defense = new int[] {helmet, chestplate, leggings, boots};
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return defense[type.ordinal()];
    }
}
