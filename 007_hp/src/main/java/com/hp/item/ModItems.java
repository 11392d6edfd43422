/*
 * Registers the rift gate pearl item under the tetra_gateways namespace through a deferred
 * register.
 */
package com.hp.item;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.syvalix.tetrajs.util.SlotData;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "tetra_gateways");

    /**
     * The pearl has three major slots (rift_core, rift_stability, rift_depth) and an empty minor
     * slot list.
     */
    public static final RegistryObject<RiftGatePearlItem> RIFT_GATE_PEARL = ITEMS.register("rift_gate_pearl", () -> new RiftGatePearlItem(
            new ResourceLocation("tetra_gateways", "rift_gate_pearl"),
            List.of(
                    SlotData.create("rift_core", 1, -3, true),
                    SlotData.create("rift_stability", -11, 21, true),
                    SlotData.create("rift_depth", -14, 0, true)
            ),
            List.of()
    ));

    /**
     * Only static members, so instances are not needed.
     */
    private ModItems() {
    }
}
