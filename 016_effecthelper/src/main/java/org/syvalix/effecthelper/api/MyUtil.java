/*
 * Offers static helpers for modular items. They build translation keys from an effect key and
 * create nested per-feature NBT compounds on an item stack. Another helper computes a block's loot
 * drops and then lets BlockDropsEvent listeners change them before returning.
 */
package org.syvalix.effecthelper.api;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;

import org.syvalix.effecthelper.api.event.BlockDropsEvent;

import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.items.modular.IModularItem;

public class MyUtil {
    /**
     * Top-level tag key that holds every per-key compound written by getNbtData.
     */
    public static String MyNBTKey = "YiData";

    /**
     * Gives null for any item that does not implement IModularItem. The cast is unchecked.
     */
    public static <T extends Item & IModularItem> T cast(Item item) {
        return item instanceof IModularItem ? (T)item : null;
    }

    /**
     * For example, an effect key "foo" gives "tetra.stats.foo", and getTooltipKey gives
     * "tetra.stats.foo.tooltip".
     */
    public static String getNameKey(ItemEffect effect) {
        return  "tetra.stats."+effect.getKey();
    }
    public static String getTooltipKey(ItemEffect effect) {
        return getNameKey(effect) + ".tooltip";
    }

    /**
     * Makes sure the MyNBTKey compound exists and then the key compound inside it, putting in
     * empty compounds where they are missing. Changes made to the returned tag land in the stack's
     * own data.
     */
    public static CompoundTag getNbtData(ItemStack stack, String key) {
        CompoundTag tag = stack.m_41784_();
        if(!tag.m_128441_(MyNBTKey)) tag.m_128365_(MyNBTKey, new CompoundTag());
        tag = tag.m_128469_(MyNBTKey);

        if(!tag.m_128441_(key)) tag.m_128365_(key, new CompoundTag());
        return tag.m_128469_(key);
    }

    /**
     * Builds loot parameters from the block position and tool, plus an entity and block entity
     * that may be null. It rolls the state's drops and then posts a BlockDropsEvent.
     */
    public static List<ItemStack> getBlockDropsWithFlag(BlockState state, ServerLevel level, BlockPos pos, @javax.annotation.Nullable BlockEntity blockEntity, @Nullable Entity entity, ItemStack tool, int flag) {
        LootParams.Builder lootParamsBuilder = new LootParams.Builder(level)
                .m_287286_(LootContextParams.f_81460_, Vec3.m_82512_(pos))
                .m_287286_(LootContextParams.f_81463_, tool)
                .m_287289_(LootContextParams.f_81455_, entity)
                .m_287289_(LootContextParams.f_81462_, blockEntity);

        // Copies the drops into an ArrayList so listeners can add to it or remove from it.
        ArrayList<ItemStack> drops = new ArrayList<>(state.m_287290_(lootParamsBuilder));
        BlockDropsEvent event = new BlockDropsEvent(state, level, pos, blockEntity, entity, tool, drops, flag);
        MinecraftForge.EVENT_BUS.post(event);
        // Returns the event's field after the post, so a listener that assigns a new list replaces
        // the result.
        return event.drops;
    }
}
