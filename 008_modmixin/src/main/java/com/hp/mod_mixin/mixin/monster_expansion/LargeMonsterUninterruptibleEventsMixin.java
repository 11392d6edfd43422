/*
 * Overwrites the static onLargeMonsterHurt handler with an empty body, so each LivingHurtEvent
 * passed to it is left unchanged by this handler.
 */
package com.hp.mod_mixin.mixin.monster_expansion;

import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.saksolm.monsterexpansion.event.LargeMonsterUninterruptibleEvents;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

/**
 * 将 LargeMonsterUninterruptibleEvents.onLargeMonsterHurt 覆写为空实现，使其不再处理受伤事件。
 */
@Mixin(LargeMonsterUninterruptibleEvents.class)
public class LargeMonsterUninterruptibleEventsMixin {

    @Overwrite(remap = false)
    public static void onLargeMonsterHurt(LivingHurtEvent event) {
        // no-op
    }
}
