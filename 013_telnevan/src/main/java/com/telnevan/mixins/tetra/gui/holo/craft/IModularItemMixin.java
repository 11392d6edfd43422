/*
 * Replaces IModularItem.getAllModules so that a slot whose stored module key is "improvement"
 * resolves to a module. Major slot keys, then minor ones, are read from the stack's CompoundTag,
 * and each non-empty key is looked up in ItemUpgradeRegistry. For "improvement", the improvement's
 * first schematic and that schematic's first module key come from IScrollTooltipHandler's maps.
 * Without such a key, the first registered module in the same slot is used. Unresolved modules are
 * skipped, and a stack without a tag gives an empty list.
 */
package com.telnevan.mixins.tetra.gui.holo.craft;

import com.telnevan.util.IScrollTooltipHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.module.ItemModule;
import se.mickelus.tetra.module.ItemUpgradeRegistry;
import se.mickelus.tetra.module.data.SynergyData;
import se.mickelus.tetra.module.schematic.SchematicDefinition;

@Mixin(value = IModularItem.class,remap = false)
public interface IModularItemMixin {

    @Shadow String[] getMajorModuleKeys(ItemStack itemStack);

    @Shadow String[] getMinorModuleKeys(ItemStack itemStack);

    @Shadow SynergyData[] getSynergyData(ItemStack itemStack);

    @Overwrite
    default Collection<ItemModule> getAllModules(ItemStack itemStack) {
        CompoundTag stackTag = itemStack.m_41783_();
        if (stackTag != null) {
            List<ItemModule> modules = new ArrayList<>();

            String[] majorSlots = this.getMajorModuleKeys(itemStack);
            String[] minorSlots = this.getMinorModuleKeys(itemStack);
            // Major keys come first, e.g. two major and three minor slots give a five-entry array
            // with the minor keys at 2 to 4.
            String[] allSlots = new String[majorSlots.length + minorSlots.length];
            System.arraycopy(majorSlots, 0, allSlots, 0, majorSlots.length);
            System.arraycopy(minorSlots, 0, allSlots, majorSlots.length, minorSlots.length);

            for (String slot : allSlots) {
                String moduleKey = stackTag.m_128461_(slot);
                if (!moduleKey.isEmpty()) {
                    ItemModule module = ItemUpgradeRegistry.instance.getModule(moduleKey);

                    // For this key, the registry lookup made just above is replaced by the result
                    // from the branches below.
                    if(moduleKey.equals("improvement")) {
                        String improvementKey = stackTag.m_128461_("improvement");
                        SchematicDefinition SD = IScrollTooltipHandler.INSTANCE.get().improvement2Schematic.get(improvementKey).stream().findFirst().orElse(null);
                        // SD may be null here when the improvement has no mapped schematic; it is
                        // still used as the lookup key.
                        String S2M = IScrollTooltipHandler.INSTANCE.get().schematic2module.get(SD).stream().findFirst().orElse(null);

                        Collection<ItemModule> slotModules = new ArrayList<>();

                        if(S2M != null){

                            module = ItemUpgradeRegistry.instance.getModule(S2M);

                        }else{
                            // The first registered module whose slot equals this slot is used, in
                            // the registry's iteration order.
                            ItemUpgradeRegistry.instance.getAllModules().forEach(candidate -> {
                                candidate.getSlot();
                                if (Objects.equals(candidate.getSlot(), slot)) {
                                    slotModules.add(candidate);
                                }
                            });
                            module = slotModules.stream().findFirst().orElse(null);
                        }
                    }
                    // Null results are dropped, so the returned list holds only modules that were
                    // found.
                    if (module != null) {
                        modules.add(module);
                    }
                }
            }

            return modules;
        } else {
            return Collections.emptyList();
        }
    }
}
