// Stand-in for Minecraft's LootContextParams: the loot parameters the parts pass.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

/**
 * Unlike Minecraft's, these parameters carry no resource location id.
 */
public class LootContextParams {
    /** THIS_ENTITY */
    public static final LootContextParam<Entity> f_81455_ = new LootContextParam<>();
    /** ORIGIN */
    public static final LootContextParam<Vec3> f_81460_ = new LootContextParam<>();
    /** BLOCK_ENTITY */
    public static final LootContextParam<BlockEntity> f_81462_ = new LootContextParam<>();
    /** TOOL */
    public static final LootContextParam<ItemStack> f_81463_ = new LootContextParam<>();
}
