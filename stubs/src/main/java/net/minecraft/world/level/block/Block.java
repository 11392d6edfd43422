// Stand-in for Minecraft's Block: what it drops, and whether it needs the correct tool to be harvested.
package net.minecraft.world.level.block;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraftforge.registries.ForgeRegistries;

public class Block implements ItemLike {
    private final ItemLike drop;
    private final boolean requiresCorrectToolForDrops;
    private final BlockState defaultState = new BlockState(this);
    /** hasCollision (protected in the game; the stand-in's BlockState reads it). */
    public final boolean f_60443_;

    /** Stand-in construction: the item it drops (null for none), and whether harvesting needs the correct tool. */
    public Block(ItemLike drop, boolean requiresCorrectToolForDrops) {
        this(drop, requiresCorrectToolForDrops, true);
    }

    /** Stand-in construction, for a block that entities pass through (air) too. */
    public Block(ItemLike drop, boolean requiresCorrectToolForDrops, boolean hasCollision) {
        this.drop = drop;
        this.requiresCorrectToolForDrops = requiresCorrectToolForDrops;
        this.f_60443_ = hasCollision;
    }

    /** defaultBlockState */
    public final BlockState m_49966_() {
        return defaultState;
    }

    /** getDescriptionId: "block.<namespace>.<path>", from the registry name. */
    public String m_7705_() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return id == null ? "block.minecraft.air" : "block." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }

    /** BlockBehaviour's getDrops: one stack of its item, as a plain loot table gives. */
    public List<ItemStack> getDrops(BlockState state, LootParams.Builder params) {
        return drop == null ? List.of() : List.of(new ItemStack(drop));
    }

    /** Forge's IForgeBlock.canHarvestBlock: no stand-in item is a correct tool, so only blocks that need none. */
    public boolean canHarvestBlock(BlockState state, BlockGetter level, BlockPos pos, Player player) {
        return !requiresCorrectToolForDrops;
    }

    /** asItem: the block's item, or air when it has none. */
    @Override
    public Item m_5456_() {
        return Item.f_41373_.getOrDefault(this, Items.f_41852_);
    }
}
