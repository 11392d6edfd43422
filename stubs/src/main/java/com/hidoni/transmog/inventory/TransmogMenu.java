// Stand-in for Transmog's TransmogMenu: the transmogrification table; each transmog gives the equipment the look of the
// appearance item and burns one fuel, the fuel slot's items counting as fuel.
package com.hidoni.transmog.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class TransmogMenu {
    public static final int EQUIPMENT_SLOT = 0;
    public static final int APPEARANCE_SLOT = 1;
    public static final int FUEL_SLOT = 2;
    private final SimpleContainer slots = new SimpleContainer(3);

    public SimpleContainer getSlots() {
        return slots;
    }

    /** The fuel left, the fuel slot's count. */
    public int getFuel() {
        return slots.m_8020_(FUEL_SLOT).m_41613_();
    }

    private void consumeFuel() {
        slots.m_8020_(FUEL_SLOT).m_41774_(1);
    }

    /** The equipment takes the appearance item's look; refused with no fuel or nothing to change. */
    public boolean transmog() {
        ItemStack equipment = slots.m_8020_(EQUIPMENT_SLOT);
        ItemStack appearance = slots.m_8020_(APPEARANCE_SLOT);
        if (equipment.m_41619_() || appearance.m_41619_() || getFuel() <= 0) return false;
        equipment.m_41784_().m_128359_("transmog:appearance", String.valueOf(ForgeRegistries.ITEMS.getKey(appearance.m_41720_())));
        consumeFuel();
        return true;
    }
}
