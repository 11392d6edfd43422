/*
 * Replaces WastelandsTyrantEntity's damage and death handlers to run a three-phase fight driven by
 * its synced data values. The damage handler runs WastelandsTyrantHurtProcedure, then refuses hits
 * during transitions, sleep and wake-up, against several damage types, on a random phase-1 dodge,
 * and in phase 2 from attackers beyond 20 blocks. In phases 1 and 2 the death handler does not let
 * the entity die. Instead it advances the phase, marks a transition and sets health to 1. Only a
 * phase-3 death outside a transition, or a death with another phase value, reaches the parent
 * handler.
 */
package com.calravo.mixin.mcr.radiation;

import net.mayoi.radiationzonereborn.entity.WastelandsTyrantEntity;
import net.mayoi.radiationzonereborn.procedures.WastelandsTyrantHurtProcedure;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(WastelandsTyrantEntity.class)
public abstract class WastelandsTyrantEntityMixin extends Monster {
    protected WastelandsTyrantEntityMixin(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Mutable @Shadow @Final public static EntityDataAccessor<Integer> DATA_phase;
    @Mutable @Shadow @Final public static EntityDataAccessor<Integer> DATA_phase_tick;
    @Mutable @Shadow @Final public static EntityDataAccessor<Boolean> DATA_in_phase;
    @Mutable @Shadow @Final public static EntityDataAccessor<Boolean> DATA_sleep;
    @Mutable @Shadow @Final public static EntityDataAccessor<Boolean> DATA_in_sleep_getup;
    @Mutable @Shadow @Final public static EntityDataAccessor<Boolean> DATA_can_jumpback;
    @Mutable @Shadow @Final public static EntityDataAccessor<Boolean> DATA_in_jumpback;

    @Overwrite
    public boolean m_6469_(DamageSource damagesource, float amount) {
        double x = this.m_20185_();
        double y = this.m_20186_();
        double z = this.m_20189_();
        Level world = this.m_9236_();
        Entity entity = this;
        Entity immediatesourceentity = damagesource.m_7640_();
        // The procedure call and every refusal below sit inside this check, so when
        // world.m_5776_() is true the hit goes straight to the parent handler.
        if (!world.m_5776_()) {
            int phase = this.f_19804_.m_135370_(WastelandsTyrantEntity.DATA_phase);
            boolean inPhase = this.f_19804_.m_135370_(WastelandsTyrantEntity.DATA_in_phase);
            boolean sleep = this.f_19804_.m_135370_(WastelandsTyrantEntity.DATA_sleep);
            boolean inSleepGetup = this.f_19804_.m_135370_(WastelandsTyrantEntity.DATA_in_sleep_getup);
            // Runs before any refusal, so the procedure fires even for hits that are then ignored.
            WastelandsTyrantHurtProcedure.execute(world, x, y, z, entity, immediatesourceentity);

            // 基础无敌检查
            if (inPhase) return false;
            // A hit on a sleeping tyrant deals no damage but clears DATA_sleep and sets
            // DATA_in_sleep_getup. That flag then blocks later hits at the next check until other
            // code clears it.
            if (sleep) {
                this.f_19804_.m_135381_(WastelandsTyrantEntity.DATA_sleep, false);
                this.f_19804_.m_135381_(WastelandsTyrantEntity.DATA_in_sleep_getup, true);
                return false;
            }
            if (inSleepGetup) return false;
            if (damagesource.m_276093_(DamageTypes.f_268671_)) return false;

            if (damagesource.m_276093_(DamageTypes.f_268722_)) {
                return false;
            }

            // 阶段一闪避逻辑
            if (phase == 1 && !world.m_5776_() && amount > 0) {
                boolean canJumpback = this.f_19804_.m_135370_(WastelandsTyrantEntity.DATA_can_jumpback);
                boolean inJumpback = this.f_19804_.m_135370_(WastelandsTyrantEntity.DATA_in_jumpback);
                boolean isEntityDamage = damagesource.m_7639_() != null;
                if (canJumpback && !inJumpback && isEntityDamage) {
                    if (this.m_217043_().m_188501_() < 0.3f) {
                        this.f_19804_.m_135381_(WastelandsTyrantEntity.DATA_in_jumpback, true);
                        return false;
                    }
                }
            }

            // 阶段二距离保护
            if (phase == 2) {
                if (damagesource.m_276093_(DamageTypes.f_268631_)) return false;
                if (damagesource.m_276093_(DamageTypes.f_268468_)) return false;
                // 来源实体距离超过20格时伤害无效

                Entity sourceentity2 = damagesource.m_7639_();
                if (sourceentity2 != null) {
                    // Compares squared distance with 400, the square of 20. An attacker offset by
                    // 12 and 16 blocks gives 144 + 256 = 400 and still hurts, while offsets of 15
                    // and 15 give 450 and the hit is refused.
                    double distanceSqr = ((sourceentity2.m_20185_()-this.m_20185_())*(sourceentity2.m_20185_()-this.m_20185_()))
                            +((sourceentity2.m_20186_()-this.m_20186_())*(sourceentity2.m_20186_()-this.m_20186_()))
                            +((sourceentity2.m_20189_()-this.m_20189_())*(sourceentity2.m_20189_()-this.m_20189_()));
                    if(distanceSqr > 400)  return false;
                }
            }
        }


        // Clamps a negative amount to zero before passing it on.
        return super.m_6469_(damagesource, Math.max(0f, amount));
    }

    @Overwrite
    public void m_6667_(DamageSource source) {
        int phase = this.f_19804_.m_135370_(WastelandsTyrantEntity.DATA_phase);
        boolean inPhase = this.f_19804_.m_135370_(WastelandsTyrantEntity.DATA_in_phase);

        // Dying in phase 1 starts the move to phase 2 instead. Setting DATA_in_phase true makes
        // the damage handler refuse every hit, and the tick counter restarts from 0.
        if (phase == 1) {
            this.f_19804_.m_135381_(WastelandsTyrantEntity.DATA_phase, 2);
            this.f_19804_.m_135381_(WastelandsTyrantEntity.DATA_in_phase, true);
            this.f_19804_.m_135381_(WastelandsTyrantEntity.DATA_phase_tick, 0);
            this.m_21153_(1f);
            return;
        }

        if (phase == 2) {
            // When a server player lands the killing blow in phase 2, the advancement
            // radiation_zone_reborn:kill_wastelands_tyrant is looked up. If it exists and its
            // progress is not done, each criterion name the progress returns is awarded to that
            // player.
            if(source.m_7639_() instanceof ServerPlayer serverPlayer){
                var adv = serverPlayer.f_8924_.m_129889_()
                        .m_136041_(new ResourceLocation("radiation_zone_reborn", "kill_wastelands_tyrant"));
                if(adv != null){
                    var progress = serverPlayer.m_8960_().m_135996_(adv);
                    if(!progress.m_8193_()){
                        for (String criteria : progress.m_8219_())
                            serverPlayer.m_8960_().m_135988_(adv, criteria);
                    }
                }
            }

            this.f_19804_.m_135381_(WastelandsTyrantEntity.DATA_phase, 3);
            this.f_19804_.m_135381_(WastelandsTyrantEntity.DATA_in_phase, true);
            this.f_19804_.m_135381_(WastelandsTyrantEntity.DATA_phase_tick, 0);
            this.m_21153_(1f);
            return;
        }

        // 阶段三且处于阶段过渡中：重置计时并保持存活，不执行原版死亡逻辑
        if (phase == 3 && inPhase) {
            this.f_19804_.m_135381_(WastelandsTyrantEntity.DATA_phase_tick, 0);
            this.m_21153_(1f);
            return;
        }
        // Reached only in phase 3 outside a transition, or with any phase value other than 1, 2 or
        // 3.
        super.m_6667_(source);
    }

}
