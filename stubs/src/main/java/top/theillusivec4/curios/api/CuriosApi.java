// Stand-in for Curios' CuriosApi: each living entity's curios inventory, made on first use with no slots (slot types are added to its map).
package top.theillusivec4.curios.api;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import org.apache.commons.lang3.tuple.ImmutableTriple;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;
import top.theillusivec4.curios.api.type.util.ICuriosHelper;

public final class CuriosApi {
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

    private CuriosApi() {
    }

    /** Searches the entity's slot types in the order they were added, each slot in order. */
    public static ICuriosHelper getCuriosHelper() {
        return (filter, entity) -> {
            ICuriosItemHandler inventory = INVENTORIES.get(entity);
            if (inventory == null) return Optional.empty();
            for (Map.Entry<String, ICurioStacksHandler> type : inventory.getCurios().entrySet()) {
                IDynamicStackHandler stacks = type.getValue().getStacks();
                for (int slot = 0; slot < stacks.getSlots(); slot++) {
                    ItemStack stack = stacks.getStackInSlot(slot);
                    if (!stack.m_41619_() && filter.test(stack)) return Optional.of(new ImmutableTriple<>(type.getKey(), slot, stack));
                }
            }
            return Optional.empty();
        };
    }

    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        return LazyOptional.of(() -> INVENTORIES.computeIfAbsent(entity, e -> {
            Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();
            return () -> curios;
        }));
    }
}
