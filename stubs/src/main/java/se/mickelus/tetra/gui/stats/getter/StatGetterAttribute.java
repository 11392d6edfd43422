// Stand-in for Tetra's StatGetterAttribute: the stat of an attribute the item gives, with the player's own base value
// unless that is left out; it shows where an item changes it.
package se.mickelus.tetra.gui.stats.getter;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import se.mickelus.tetra.items.modular.ModularItem;

public class StatGetterAttribute implements IStatGetter {
    private final Attribute attribute;
    private boolean ignoreBase;
    private boolean ignoreBonuses = false;
    private double offset = 0;

    public StatGetterAttribute(Attribute attribute) {
        this(attribute, false);
    }

    public StatGetterAttribute(Attribute attribute, boolean ignoreBase) {
        this.attribute = attribute;
        this.ignoreBase = ignoreBase;
    }

    /** The player's own base value of the attribute, 0 where it is left out. */
    private double base(Player player) {
        return ignoreBase ? 0 : player.m_21172_(attribute);
    }

    @Override
    public double getValue(Player player, ItemStack itemStack) {
        double base = base(player);
        return (itemStack.m_41720_() instanceof ModularItem modular ? modular.getAttributeValue(itemStack, attribute, base) : base) + offset;
    }

    @Override
    public boolean shouldShow(Player player, ItemStack currentStack, ItemStack previewStack) {
        double base = base(player) + offset;
        return getValue(player, currentStack) != base || getValue(player, previewStack) != base;
    }
}
