/*
 * Adds server-side diagnostics around WastelandsTyrantEntity's m_6469_ and m_6667_ without
 * changing their results. HEAD injections log a full snapshot of the entity's synced data. The
 * RETURN hook on m_6469_ logs a shorter snapshot plus the returned boolean, and the RETURN hook on
 * m_6667_ both logs and sends a chat line to nearby server players. Every handler returns early
 * when m_5776_() is true, and two helpers turn the damage source and entities into readable ids
 * for all messages.
 */
package com.hp.mod_mixin.mixin.radiation_zone_reborn;

import com.mojang.logging.LogUtils;

import net.mayoi.radiationzonereborn.entity.WastelandsTyrantEntity;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = WastelandsTyrantEntity.class, remap = false)
public abstract class WastelandsTyrantDebugMixin {
    /**
     * Shared by every handler; all output is written at info level.
     */
    private static final Logger MOD_MIXIN$LOGGER = LogUtils.getLogger();

    @Inject(method = "m_6469_", at = @At("HEAD"))
    private void radiationZoneRebornEdited$logBeforeHurt(DamageSource damageSource, float amount, CallbackInfoReturnable<Boolean> cir) {
        // The double cast is needed because the mixin class does not extend the target; at runtime
        // this object is the entity, so its synced data can be read.
        WastelandsTyrantEntity self = (WastelandsTyrantEntity) (Object) this;
        // The injection runs wherever the method runs, so this check alone suppresses logging when
        // m_5776_() is true.
        if (self.m_9236_().m_5776_()) {
            return;
        }
        // At HEAD the amount is the value as passed in, before the target body acts on it.
        radiationZoneRebornEdited$logState("HURT_HEAD", self, damageSource, amount);
    }

    /**
     * Runs at every return of m_6469_, so each exit path, including early refusals, is logged with
     * its result.
     */
    @Inject(method = "m_6469_", at = @At("RETURN"))
    private void radiationZoneRebornEdited$logAfterHurt(DamageSource damageSource, float amount, CallbackInfoReturnable<Boolean> cir) {
        WastelandsTyrantEntity self = (WastelandsTyrantEntity) (Object) this;
        if (self.m_9236_().m_5776_()) {
            return;
        }
        // The attacker and direct entity may be null; the helper prints those as "null" instead of
        // throwing.
        MOD_MIXIN$LOGGER.info(
                "[mod_mixin][WastelandsTyrant] HURT_RETURN result={} phase={} phaseTick={} inPhase={} inAttack={} attackTick={} health={} amount={} source={} attacker={} direct={}",
                cir.getReturnValue(),
                self.m_20088_().m_135370_(WastelandsTyrantEntity.DATA_phase),
                self.m_20088_().m_135370_(WastelandsTyrantEntity.DATA_phase_tick),
                self.m_20088_().m_135370_(WastelandsTyrantEntity.DATA_in_phase),
                self.m_20088_().m_135370_(WastelandsTyrantEntity.DATA_in_attack),
                self.m_20088_().m_135370_(WastelandsTyrantEntity.DATA_attack_tick),
                self.m_21223_(),
                amount,
                radiationZoneRebornEdited$getDamageSourceId(damageSource),
                radiationZoneRebornEdited$getEntityId(damageSource.m_7639_()),
                radiationZoneRebornEdited$getEntityId(damageSource.m_7640_())
        );
    }

    @Inject(method = "m_6667_", at = @At("HEAD"))
    private void radiationZoneRebornEdited$logBeforeDie(DamageSource damageSource, CallbackInfo ci) {
        WastelandsTyrantEntity self = (WastelandsTyrantEntity) (Object) this;
        if (self.m_9236_().m_5776_()) {
            return;
        }
        // Death carries no damage amount, so 0.0F is passed to keep one log format for both HEAD
        // stages.
        radiationZoneRebornEdited$logState("DIE_HEAD", self, damageSource, 0.0F);
    }

    @Inject(method = "m_6667_", at = @At("RETURN"))
    private void radiationZoneRebornEdited$broadcastAfterDie(DamageSource damageSource, CallbackInfo ci) {
        WastelandsTyrantEntity self = (WastelandsTyrantEntity) (Object) this;
        if (self.m_9236_().m_5776_()) {
            return;
        }
        // String.format is used because the same text is logged and sent as chat. %d needs the
        // phase and tick data values to be integer types and %.2f a floating health, otherwise
        // formatting throws.
        String message = String.format(
                "[mod_mixin][WastelandsTyrant] DIE_RETURN phase=%d phaseTick=%d inPhase=%s inAttack=%s attackTick=%d health=%.2f source=%s",
                self.m_20088_().m_135370_(WastelandsTyrantEntity.DATA_phase),
                self.m_20088_().m_135370_(WastelandsTyrantEntity.DATA_phase_tick),
                self.m_20088_().m_135370_(WastelandsTyrantEntity.DATA_in_phase),
                self.m_20088_().m_135370_(WastelandsTyrantEntity.DATA_in_attack),
                self.m_20088_().m_135370_(WastelandsTyrantEntity.DATA_attack_tick),
                self.m_21223_(),
                radiationZoneRebornEdited$getDamageSourceId(damageSource)
        );
        // Recipients are the ServerPlayer entities found by m_45976_ in the box from
        // m_20191_().m_82400_(48.0D); each gets the same literal component.
        for (ServerPlayer player : self.m_9236_().m_45976_(ServerPlayer.class, self.m_20191_().m_82400_(48.0D))) {
            player.m_213846_(Component.m_237113_(message));
        }
        MOD_MIXIN$LOGGER.info(message);
    }

    /**
     * Shared by both HEAD hooks; stage tells which hook called. This snapshot also carries the
     * sleep, recovery and max-health values that the RETURN log omits.
     */
    private void radiationZoneRebornEdited$logState(String stage, WastelandsTyrantEntity self, DamageSource damageSource, float amount) {
        MOD_MIXIN$LOGGER.info(
                "[mod_mixin][WastelandsTyrant] {} phase={} phaseTick={} inPhase={} inAttack={} attackTick={} sleep={} sleepGetup={} recover={} canRecover={} canRecoverTick={} health={} maxHealth={} amount={} source={} attacker={} direct={}",
                stage,
                self.m_20088_().m_135370_(WastelandsTyrantEntity.DATA_phase),
                self.m_20088_().m_135370_(WastelandsTyrantEntity.DATA_phase_tick),
                self.m_20088_().m_135370_(WastelandsTyrantEntity.DATA_in_phase),
                self.m_20088_().m_135370_(WastelandsTyrantEntity.DATA_in_attack),
                self.m_20088_().m_135370_(WastelandsTyrantEntity.DATA_attack_tick),
                self.m_20088_().m_135370_(WastelandsTyrantEntity.DATA_sleep),
                self.m_20088_().m_135370_(WastelandsTyrantEntity.DATA_in_sleep_getup),
                self.m_20088_().m_135370_(WastelandsTyrantEntity.DATA_recover),
                self.m_20088_().m_135370_(WastelandsTyrantEntity.DATA_can_recover),
                self.m_20088_().m_135370_(WastelandsTyrantEntity.DATA_can_recover_tick),
                self.m_21223_(),
                self.m_21233_(),
                amount,
                radiationZoneRebornEdited$getDamageSourceId(damageSource),
                radiationZoneRebornEdited$getEntityId(damageSource.m_7639_()),
                radiationZoneRebornEdited$getEntityId(damageSource.m_7640_())
        );
    }

    /**
     * Reads the resource key from the source's type holder; a holder without a key yields
     * "unknown".
     */
    private String radiationZoneRebornEdited$getDamageSourceId(DamageSource damageSource) {
        return damageSource.m_269150_()
                .m_203543_()
                .map(key -> key.m_135782_().toString())
                .orElse("unknown");
    }

    /**
     * A null entity yields the text "null"; otherwise the entity type's toString is printed.
     */
    private String radiationZoneRebornEdited$getEntityId(Entity entity) {
        if (entity == null) {
            return "null";
        }
        return entity.m_6095_().toString();
    }
}
