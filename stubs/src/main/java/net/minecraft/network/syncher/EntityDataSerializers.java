// Stand-in for Minecraft's EntityDataSerializers: the kinds of synced values the parts use.
package net.minecraft.network.syncher;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

public class EntityDataSerializers {
    /** FLOAT */
    public static final EntityDataSerializer<Float> f_135029_ = new EntityDataSerializer<>() { };
    /** BOOLEAN */
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() { };
    /** INT */
    public static final EntityDataSerializer<Integer> f_135028_ = new EntityDataSerializer<>() { };
    /** ITEM_STACK */
    public static final EntityDataSerializer<ItemStack> f_135033_ = new EntityDataSerializer<>() { };
    /** OPTIONAL_BLOCK_POS */
    public static final EntityDataSerializer<Optional<BlockPos>> f_135039_ = new EntityDataSerializer<>() { };
}
