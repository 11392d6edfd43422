// Stand-in for Curios' ICuriosHelper: finds what an entity wears in its curio slots.
package top.theillusivec4.curios.api.type.util;

import java.util.Optional;
import java.util.function.Predicate;

import org.apache.commons.lang3.tuple.ImmutableTriple;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public interface ICuriosHelper {
    /** The first worn stack that passes the filter: its slot type, its index in that type and the stack. */
    Optional<ImmutableTriple<String, Integer, ItemStack>> findEquippedCurio(Predicate<ItemStack> filter, LivingEntity livingEntity);
}
