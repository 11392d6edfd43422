/*
 * Replaces one call inside the Realm Warden's m_6469_ with a fixed answer. @Pseudo lets the mixin
 * name its target class only by string.
 */
package com.sydaria.mixin.eeeabsmobs;

import net.minecraft.world.damagesource.DamageSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

// 领域典狱长（eeeabsmobs 模组）：
// 受伤处理中的弹射物来源判定恒返回 false，
// 使其受到来自弹射物的伤害时不额外减免。
@Pseudo
@Mixin(targets = "com.eeeab.eeeabsmobs.sever.entity.mob.relicron.EntityRealmWarden", remap = false)
public abstract class EntityRealmWardenMixin {

    /**
     * Every call to ModEntityUtils.isProjectileSource inside m_6469_ is routed here, so the
     * original check never runs for this entity.
     */
    @Redirect(
            method = "m_6469_",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/eeeab/eeeabsmobs/sever/entity/util/ModEntityUtils;isProjectileSource(Lnet/minecraft/world/damagesource/DamageSource;)Z"
            ),
            remap = false
    )
    private boolean sydaria$disable_projectile_resistance(DamageSource damage_source) {
        // The damage source is ignored, so the same result comes back for every hit.
        return false;
    }
}
