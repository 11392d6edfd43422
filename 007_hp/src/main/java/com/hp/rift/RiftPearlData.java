/*
 * Reads and writes rift data kept in an item stack's NBT, mostly under the "tetra_gateways"
 * compound: stored core rewards, remaining uses and an attribute scale. It also pairs
 * writeSourcePearl with readSourcePearl. These save a whole pearl stack into another tag, such as
 * the gateway persistent data read by RiftGatewayBehavior, and read it back. Getters fall back to
 * defaults when the compound or key is missing. Numeric values are clamped to be non-negative on
 * both write and read.
 */
package com.hp.rift;

import com.hp.effect.RiftEffects;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

import se.mickelus.tetra.effect.EffectHelper;

public class RiftPearlData {
    public static final String ROOT = "tetra_gateways";
    public static final String CORE_REWARDS = "rift_core_rewards";
    public static final String SOURCE_GATE = "source_gate";
    public static final String USES = "rift_uses";
    public static final String ATTRIBUTE_SCALE = "rift_attribute_scale";
    public static final String DEFAULT_GATEWAY = "tetra_gateways:rift";

    /**
     * Writes the default gateway id under the "gateway" key only when that key is absent, leaving
     * any existing value in place.
     */
    public static void ensureGateway(ItemStack stack) {
        if (!stack.m_41784_().m_128441_("gateway")) {
            stack.m_41784_().m_128359_("gateway", DEFAULT_GATEWAY);
        }
    }

    /**
     * Replaces any earlier list with one entry per material, keeping only the item's registry id.
     * Counts and other stack data are not stored, and items without a registry key are skipped.
     */
    public static void setCoreRewards(ItemStack stack, List<ItemStack> materials) {
        ListTag rewards = new ListTag();
        for (ItemStack material : materials) {
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(material.m_41720_());
            if (id == null) {
                continue;
            }
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("id", id.toString());
            rewards.add(entry);
        }
        stack.m_41698_(ROOT).m_128365_(CORE_REWARDS, rewards);
    }

    public static void clearCoreRewards(ItemStack stack) {
        CompoundTag root = stack.m_41737_(ROOT);
        if (root != null) {
            root.m_128473_(CORE_REWARDS);
        }
    }

    /**
     * Rebuilds each stored id as a one-item stack, silently skipping ids that fail to parse or are
     * not in the item registry.
     */
    public static List<ItemStack> getCoreRewards(ItemStack stack) {
        CompoundTag root = stack.m_41737_(ROOT);
        if (root == null || !root.m_128441_(CORE_REWARDS)) {
            return List.of();
        }

        List<ItemStack> result = new ArrayList<>();
        ListTag rewards = root.m_128437_(CORE_REWARDS, 10);
        for (int i = 0; i < rewards.size(); i++) {
            ResourceLocation id = ResourceLocation.m_135820_(rewards.m_128728_(i).m_128461_("id"));
            if (id != null && ForgeRegistries.ITEMS.containsKey(id)) {
                result.add(new ItemStack((ItemLike) ForgeRegistries.ITEMS.getValue(id)));
            }
        }
        return result;
    }

    public static int getRewardCount(ItemStack stack) {
        return Math.max(1, EffectHelper.getEffectLevel(stack, RiftEffects.RIFT_REWARD_COUNT));
    }

    public static int getUses(ItemStack stack) {
        CompoundTag root = stack.m_41737_(ROOT);
        if (root == null || !root.m_128441_(USES)) {
            return 0;
        }
        // Clamping on read makes a negative stored value read as 0.
        return Math.max(0, root.m_128451_(USES));
    }

    public static void setUses(ItemStack stack, int uses) {
        stack.m_41698_(ROOT).m_128405_(USES, Math.max(0, uses));
    }

    public static void consumeUse(ItemStack stack) {
        int uses = getUses(stack);
        // Never goes below zero, so consuming a use from a pearl with none left leaves it at 0.
        setUses(stack, Math.max(0, uses - 1));
    }

    public static boolean canUse(ItemStack stack) {
        return getUses(stack) > 0;
    }

    public static void setAttributeScale(ItemStack stack, float scale) {
        stack.m_41698_(ROOT).m_128350_(ATTRIBUTE_SCALE, Math.max(0F, scale));
    }

    public static float getAttributeScale(ItemStack stack) {
        CompoundTag root = stack.m_41737_(ROOT);
        if (root == null || !root.m_128441_(ATTRIBUTE_SCALE)) {
            // With no stored scale, the default is 1.
            return 1F;
        }
        return Math.max(0F, root.m_128457_(ATTRIBUTE_SCALE));
    }

    /**
     * Overwrites the whole rift compound on the target. It does nothing when the source has no
     * such compound, so the target's existing data stays as it is.
     */
    public static void copyRiftData(ItemStack from, ItemStack to) {
        CompoundTag root = from.m_41737_(ROOT);
        if (root != null) {
            to.m_41784_().m_128365_(ROOT, root.m_6426_());
        }
    }

    public static void writeSourcePearl(CompoundTag target, ItemStack stack) {
        target.m_128365_(SOURCE_GATE, stack.m_41739_(new CompoundTag()));
    }

    public static ItemStack readSourcePearl(CompoundTag source) {
        if (!source.m_128441_(SOURCE_GATE)) {
            return ItemStack.f_41583_;
        }
        return ItemStack.m_41712_(source.m_128469_(SOURCE_GATE));
    }

    private RiftPearlData() {}
}
