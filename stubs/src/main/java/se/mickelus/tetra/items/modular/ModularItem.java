// Stand-in for Tetra's ModularItem: a modular item. Tetra adds up its effects and attributes from the modules a stack
// holds. The stand-in adds up the effects and attributes of the modules in the item's slots (the stack's tag names the module
// under each slot key, see IModularItem.getAllModules) and those set directly in the stack's tag ("effects", and "attributes"),
// with its wear ("Damage", broken at "durability") and its honing progress.
package se.mickelus.tetra.items.modular;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import se.mickelus.tetra.effect.ItemEffect;

public class ModularItem extends Item implements IModularItem {
    protected String[] majorModuleKeys = new String[0];
    protected String[] minorModuleKeys = new String[0];

    public ModularItem(Item.Properties properties) {
        super(properties);
    }

    public ModularItem(Item.Properties properties, String[] majorModuleKeys, String[] minorModuleKeys) {
        super(properties);
        this.majorModuleKeys = majorModuleKeys;
        this.minorModuleKeys = minorModuleKeys;
    }

    @Override
    public String[] getMajorModuleKeys(ItemStack itemStack) {
        return majorModuleKeys;
    }

    @Override
    public String[] getMinorModuleKeys(ItemStack itemStack) {
        return minorModuleKeys;
    }

    /** Stand-in: gives the stack the effect at a level and an efficiency, as its modules would. */
    public static void setEffect(ItemStack itemStack, ItemEffect effect, int level, float efficiency) {
        CompoundTag entry = new CompoundTag();
        entry.m_128405_("level", level);
        entry.m_128350_("efficiency", efficiency);
        CompoundTag effects = itemStack.m_41784_().m_128469_("effects");
        effects.m_128365_(effect.getKey(), entry);
        itemStack.m_41784_().m_128365_("effects", effects);
    }

    /** Stand-in: gives the stack a value of the attribute, as its modules would. */
    public static void setAttributeValue(ItemStack itemStack, Attribute attribute, double value) {
        CompoundTag attributes = itemStack.m_41784_().m_128469_("attributes");
        attributes.m_128350_(attribute.m_22087_(), (float) value);
        itemStack.m_41784_().m_128365_("attributes", attributes);
    }

    private static CompoundTag data(ItemStack itemStack, String key) {
        return itemStack.m_41783_() != null ? itemStack.m_41783_().m_128469_(key) : new CompoundTag();
    }

    @Override
    public int getEffectLevel(ItemStack itemStack, ItemEffect effect) {
        return isBroken(itemStack) ? 0 : data(itemStack, "effects").m_128469_(effect.getKey()).m_128451_("level")
                + getAllModules(itemStack).stream().mapToInt(module -> module.getEffectLevel(itemStack, effect)).sum();
    }

    @Override
    public float getEffectEfficiency(ItemStack itemStack, ItemEffect effect) {
        return isBroken(itemStack) ? 0 : data(itemStack, "effects").m_128469_(effect.getKey()).m_128457_("efficiency")
                + (float) getAllModules(itemStack).stream().mapToDouble(module -> module.getEffectEfficiency(itemStack, effect)).sum();
    }

    /** The stack's value of the attribute: its modules' modifiers laid on what its tag sets, as the game lays them (0 when none gives one). */
    public double getAttributeValue(ItemStack itemStack, Attribute attribute) {
        return getAttributeValue(itemStack, attribute, 0);
    }

    /** The value of the attribute for a holder whose own base is the given one, with this stack's tag and modifiers laid on it. */
    public double getAttributeValue(ItemStack itemStack, Attribute attribute, double base) {
        if (isBroken(itemStack)) return base;
        AttributeInstance value = new AttributeInstance(attribute, changed -> {});
        value.m_22100_(base + data(itemStack, "attributes").m_128457_(attribute.m_22087_()));
        getAttributeModifiers(itemStack).get(attribute).forEach(value::m_22118_);
        return value.m_22135_();
    }

    /** Worn down to its durability (a stack without one never breaks). */
    public boolean isBroken(ItemStack itemStack) {
        int durability = itemStack.m_41783_() != null ? itemStack.m_41783_().m_128451_("durability") : 0;
        return durability > 0 && itemStack.m_41784_().m_128451_("Damage") >= durability;
    }

    /** Wears the stack by the amount. */
    public void applyDamage(int amount, ItemStack itemStack, LivingEntity responsibleEntity) {
        itemStack.m_41784_().m_128405_("Damage", itemStack.m_41784_().m_128451_("Damage") + amount);
    }

    /** Adds to the stack's honing progress. */
    public void tickProgression(LivingEntity entity, ItemStack itemStack, int multiplier) {
        itemStack.m_41784_().m_128405_("honing", itemStack.m_41784_().m_128451_("honing") + multiplier);
    }
}
