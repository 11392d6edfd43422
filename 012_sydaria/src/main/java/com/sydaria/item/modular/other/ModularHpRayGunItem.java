package com.sydaria.item.modular.other;

import java.util.Comparator;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * 光线枪: held down, it fires a ray from the user's eyes along their look. Every FIRE_INTERVAL ticks
 * of use the first living entity the ray meets, within RANGE blocks, takes DAMAGE. The client draws
 * the ray to the same end point (ModularHpGunItemRenderHelper).
 */
public class ModularHpRayGunItem extends Item {
    public static final double RANGE = 24.0D;
    public static final float DAMAGE = 4.0F;
    public static final int FIRE_INTERVAL = 10;
    private static final int USE_DURATION = 72000;

    public ModularHpRayGunItem() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return USE_DURATION;
    }

    @Override
    public void m_5929_(Level level, LivingEntity user, ItemStack stack, int remainingTicks) {
        // The first shot comes on the first tick of use, then one every FIRE_INTERVAL ticks.
        if (level.f_46443_ || (USE_DURATION - remainingTicks) % FIRE_INTERVAL != 0) {
            return;
        }
        LivingEntity target = findTarget(user, 1.0F);
        if (target != null) {
            target.m_6469_(user.m_269291_().m_269333_(user), DAMAGE);
        }
    }

    /**
     * The nearest living entity, other than the user, whose box the ray crosses within RANGE, or null.
     */
    public static LivingEntity findTarget(LivingEntity user, float partialTick) {
        Vec3 start = user.m_20299_(partialTick);
        return findTarget(user, start, blockEnd(user, start));
    }

    private static LivingEntity findTarget(LivingEntity user, Vec3 start, Vec3 end) {
        AABB reach = new AABB(start.f_82479_, start.f_82480_, start.f_82481_, end.f_82479_, end.f_82480_, end.f_82481_).m_82400_(1.0D);
        return user.m_9236_().m_45976_(LivingEntity.class, reach).stream()
                .filter(entity -> entity != user && entity.m_20191_().m_82371_(start, end).isPresent())
                .min(Comparator.comparingDouble(entity -> entity.m_20191_().m_82371_(start, end).get().m_82554_(start)))
                .orElse(null);
    }

    /**
     * Where the ray ends: where it enters the entity it hits, else where it meets a block, else RANGE blocks along the look.
     */
    public static Vec3 rayEnd(LivingEntity user, float partialTick) {
        Vec3 start = user.m_20299_(partialTick);
        Vec3 end = blockEnd(user, start);
        LivingEntity target = findTarget(user, start, end);
        return target == null ? end : target.m_20191_().m_82371_(start, end).orElse(end);
    }

    private static Vec3 blockEnd(LivingEntity user, Vec3 start) {
        Vec3 end = start.m_82549_(user.m_20154_().m_82490_(RANGE));
        return user.m_9236_().m_45547_(new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, user)).m_82450_();
    }
}
