// Stand-in for Tetra's IModularItem: an item built from modules, one in each of its major and minor slots (none, unless
// the item says otherwise); the stack's tag names the module in each slot, and the modules' variants give the item's
// effects and attributes.
package se.mickelus.tetra.items.modular;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Stream;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.module.ItemModule;
import se.mickelus.tetra.module.ItemUpgradeRegistry;
import se.mickelus.tetra.module.data.EffectData;
import se.mickelus.tetra.module.data.SynergyData;

public interface IModularItem {
    /** The major slots (an item that names none has none). */
    default String[] getMajorModuleKeys(ItemStack itemStack) {
        return new String[0];
    }

    default String[] getMinorModuleKeys(ItemStack itemStack) {
        return new String[0];
    }

    default Item getItem() {
        return (Item) this;
    }

    /** The modules in the stack's slots, major slots first. */
    default Collection<ItemModule> getAllModules(ItemStack itemStack) {
        CompoundTag tag = itemStack.m_41783_();
        if (tag == null) return List.of();
        return Stream.concat(Arrays.stream(getMajorModuleKeys(itemStack)), Arrays.stream(getMinorModuleKeys(itemStack)))
                .map(tag::m_128461_)
                .filter(key -> !key.isEmpty())
                .map(ItemUpgradeRegistry.instance::getModule)
                .filter(Objects::nonNull)
                .toList();
    }

    default ItemModule getModuleFromSlot(ItemStack itemStack, String slot) {
        CompoundTag tag = itemStack.m_41783_();
        return tag == null || slot == null ? null : ItemUpgradeRegistry.instance.getModule(tag.m_128461_(slot));
    }

    default SynergyData[] getSynergyData(ItemStack itemStack) {
        return new SynergyData[0];
    }

    /** The effects of the modules' variants, summed. */
    default EffectData getEffectData(ItemStack itemStack) {
        EffectData data = new EffectData();
        getAllModules(itemStack).forEach(module -> data.merge(module.getVariantData(itemStack).effects));
        return data;
    }

    default Collection<ItemEffect> getEffects(ItemStack itemStack) {
        return getEffectData(itemStack).getValues();
    }

    default int getEffectLevel(ItemStack itemStack, ItemEffect effect) {
        return getEffectData(itemStack).getLevel(effect);
    }

    default float getEffectEfficiency(ItemStack itemStack, ItemEffect effect) {
        return getEffectData(itemStack).getEfficiency(effect);
    }

    /** The attribute modifiers of the modules' variants. */
    default Multimap<Attribute, AttributeModifier> getModuleAttributes(ItemStack itemStack) {
        Multimap<Attribute, AttributeModifier> attributes = ArrayListMultimap.create();
        getAllModules(itemStack).forEach(module -> attributes.putAll(module.getVariantData(itemStack).attributes));
        return attributes;
    }

    /** The item's attribute modifiers: those of its modules. */
    default Multimap<Attribute, AttributeModifier> getAttributeModifiers(ItemStack itemStack) {
        return getModuleAttributes(itemStack);
    }

    /** The slot whose module repairs the item: the first major slot. */
    default String getRepairSlot(ItemStack itemStack) {
        String[] major = getMajorModuleKeys(itemStack);
        return major.length > 0 ? major[0] : null;
    }

    /** Gives the stack a new identity (its tag's "id"), as Tetra does whenever a modular stack changes. */
    static void updateIdentifier(ItemStack itemStack) {
        itemStack.m_41784_().m_128359_("id", UUID.randomUUID().toString());
    }
}
