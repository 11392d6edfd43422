// Stand-in for Alex's Caves' RaygunItem: held down it warms up over five ticks (the use time kept in its tag, which the
// renderer reads between ticks) and cools at once when let go.
package com.github.alexmodguy.alexscaves.server.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class RaygunItem extends Item {
    public static final int MAX_USE_TIME = 5;

    public RaygunItem(Item.Properties properties) {
        super(properties.m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public void m_5929_(Level level, LivingEntity user, ItemStack stack, int remainingTicks) {
        CompoundTag tag = stack.m_41784_();
        int useTime = tag.m_128451_("UseTime");
        tag.m_128405_("PrevUseTime", useTime);
        tag.m_128405_("UseTime", Math.min(useTime + 1, MAX_USE_TIME));
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        stack.m_41784_().m_128405_("PrevUseTime", 0);
        stack.m_41784_().m_128405_("UseTime", 0);
    }

    /** The use time between the last tick's and this tick's, 0 to 5. */
    public static float getLerpedUseTime(ItemStack stack, float partialTick) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null) return 0;
        float previous = tag.m_128451_("PrevUseTime");
        return previous + (tag.m_128451_("UseTime") - previous) * partialTick;
    }
}
