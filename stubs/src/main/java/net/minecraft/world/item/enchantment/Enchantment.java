// Stand-in for Minecraft's Enchantment: known by its id, as a stack's enchantment list names it; a curse or not.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;

public class Enchantment {
    /** Stand-in: the id the game's registry gives it. */
    public final ResourceLocation id;

    private final boolean curse;

    public Enchantment(ResourceLocation id) {
        this(id, false);
    }

    public Enchantment(ResourceLocation id, boolean curse) {
        this.id = id;
        this.curse = curse;
    }

    /** getDescriptionId: "enchantment.<namespace>.<path>" */
    public String m_44704_() {
        return "enchantment." + id.m_135827_() + "." + id.m_135815_();
    }

    /** isCurse */
    public boolean m_6589_() {
        return curse;
    }
}
