// Stand-in for TetraJS's BaseModularItem: a modular item whose slots are given as data.
package net.syvalix.tetrajs.items;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.syvalix.tetrajs.util.SlotData;
import se.mickelus.tetra.items.modular.ModularItem;

public class BaseModularItem extends ModularItem {
    public BaseModularItem(ResourceLocation id, List<SlotData> majorSlots, List<SlotData> minorSlots, boolean canHone, int honeBase,
                           int honeIntegrityMultiplier, String[] synergies) {
        super(new Properties());
        majorModuleKeys = majorSlots.stream().map(SlotData::key).toArray(String[]::new);
        minorModuleKeys = minorSlots.stream().map(SlotData::key).toArray(String[]::new);
    }
}
