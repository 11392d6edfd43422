// Stand-in for Tetra's ModularShieldItem: the modular shield; its abilities' base damage is its ability damage alone.
package se.mickelus.tetra.items.modular.impl.shield;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import se.mickelus.tetra.items.modular.ItemModularHandheld;
import se.mickelus.tetra.properties.TetraAttributes;

public class ModularShieldItem extends ItemModularHandheld {
    public ModularShieldItem() {
        super(new Item.Properties());
    }

    @Override
    public double getAbilityBaseDamage(ItemStack itemStack) {
        return getAttributeValue(itemStack, TetraAttributes.abilityDamage.get());
    }
}
