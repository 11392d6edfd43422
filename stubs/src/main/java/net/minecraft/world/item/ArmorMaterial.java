// Stand-in for Minecraft's ArmorMaterial: what an armour piece is made of.
package net.minecraft.world.item;

public interface ArmorMaterial {
    /** getDefenseForType */
    int m_7366_(ArmorItem.Type type);
}
