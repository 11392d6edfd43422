/*
 * Recalls thrown modular items in two halves. On the client, a tick handler sends a request packet
 * to the server while the recycle key is held, at most once every 20 ticks. On the server,
 * recycleMain finds the shooter's thrown items nearby and sends each one flying toward the player.
 * The only state is the per-instance client cooldown; each pulled projectile also carries its own
 * pull count.
 */
package com.britevio.effect;

import com.britevio.IKeyMappingHandler;
import com.britevio.effect.bar.EffectGuiStats;
import com.britevio.entity.IThrownModularItemEntity;
import com.britevio.network.INetworkHandler;
import com.britevio.network.packet.C2SPacket;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.syvalix.extraholopage.util.KeyMappingUtil;

import se.mickelus.tetra.items.modular.ModularItem;

public class recycle {
    /**
     * Counts client ticks left before another request may be sent.
     */
    private int cooldown = 0;

    @SubscribeEvent
    public void onTick(TickEvent.ClientTickEvent event) {
        // Only the START phase is handled, so the cooldown drops by one per tick and not by two.
        if (event.phase != TickEvent.Phase.START) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;
        if (mc.m_91403_() == null) return;        // 彻底屏蔽没有连接的状态

        final int COOLDOWN_TICKS = 20;
        // While cooling down, key presses are ignored.
        if (cooldown > 0) { cooldown--; return; }

        if (KeyMappingUtil.isKeyMappingPressed(IKeyMappingHandler.recycle)) {
            INetworkHandler.INSTANCE.sendToServer(new C2SPacket(0));
            cooldown = COOLDOWN_TICKS;
        }
    }


    public static void recycleMain(ServerPlayer shooter, ItemStack eventitem) {

        // 只有 ModularItem 的实例才执行这个逻辑
        if (eventitem.m_41720_() instanceof ModularItem) {
            ModularItem item = (ModularItem) eventitem.m_41720_();
            int recycleLevel = item.getEffectLevel(eventitem, EffectGuiStats.recycle);
            float recycleEFF = item.getEffectEfficiency(eventitem, EffectGuiStats.recycle);
            if ( recycleLevel > 0) {
                // The pull target is three quarters of the player's height above their feet.
                Vec3 shooterPos = shooter.m_20182_().m_82520_(0, shooter.m_20206_() * 0.75, 0) ;
                // The search box is the player's block grown by recycleLevel in every direction;
                // the predicate keeps projectiles whose pull count is at most the recycle
                // efficiency.
                List<Entity> entities = shooter.m_9236_().m_6249_(
                        shooter,
                        new AABB(shooter.m_20183_()).m_82400_(recycleLevel),
                        TargetPredicate(recycleEFF)
                );

                for (Entity entity : entities) {
                    if (entity instanceof IThrownModularItemEntity && ((IThrownModularItemEntity) entity).m_19749_() == shooter) {
                        IThrownModularItemEntity throwable = (IThrownModularItemEntity) entity;
                        throwable.call();
                        // The count rises on every pull, so with efficiency 2 a projectile matches
                        // for counts 0, 1 and 2 and is pulled at most three times.
                        throwable.tfj$setNeedRecycle(throwable.tfj$getNeedRecycle() +1);

                        // 计算从实体到玩家中心的方向向量
                        Vec3 entityPos = entity.m_20182_();
                        Vec3 Direction = shooterPos.m_82546_(entityPos);
                        double distance = Direction.m_82553_(); // 获取距离
                        // Within 1 block the velocity is left alone, but the pull count has
                        // already gone up.
                        if(distance < 1) continue;

                        double speedPerBlock = 0.08; // 每格的基础速度增量
                        // Speed is 0.08 per block plus a random 0.5 to 1.8; at 10 blocks this
                        // gives 1.3 to 2.6.
                        double random = distance * speedPerBlock + (0.5+Math.random()*1.3);

                        Vec3 resultVec = Direction.m_82541_().m_82490_(random);
                        // 修改实体的速度 (方向向量 * 特定速度)
                        entity.m_20256_(resultVec);
                        throwable.tfj$instantRotateToMotion(resultVec);
                    }
                }
            }
        }
    }


    /**
     * The argument passed in is the recycle efficiency, compared against each projectile's pull
     * count.
     */
    private static Predicate<Entity> TargetPredicate(float recycleLevel) {
        return entity -> entity instanceof IThrownModularItemEntity && ((IThrownModularItemEntity) entity).tfj$getNeedRecycle() <= recycleLevel;
    }
}
