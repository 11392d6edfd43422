/*
 * Overwrites three members of AbstractLargeMonster: m_6094_ always returns true, m_6673_ defers to
 * the TamableAnimal chain, and m_7301_ accepts every effect after writing a debug log line.
 */
package com.hp.mod_mixin.mixin.monster_expansion;

import com.mojang.logging.LogUtils;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.level.Level;
import net.saksolm.monsterexpansion.entity.custom.AbstractLargeMonster;

import org.slf4j.Logger;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

/**
 * 覆写 AbstractLargeMonster：始终可被推动；伤害免疫判定交给原版基类；
 * 所有效果均可生效，并输出 debug 日志。
 */
@Mixin(AbstractLargeMonster.class)
public abstract class AbstractLargeMonsterMixin extends TamableAnimal {
    /**
     * Used only at debug level, so the m_7301_ message is emitted only when debug logging is
     * enabled for it.
     */
    private static final Logger MOD_MIXIN$LOGGER = LogUtils.getLogger();

    protected AbstractLargeMonsterMixin(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    @Overwrite(remap = false)
    public boolean m_6094_() {
        return true;
    }

    @Overwrite(remap = false)
    @Override
    public boolean m_6673_(DamageSource damageSource) {
        // super resolves to the TamableAnimal chain, so whatever AbstractLargeMonster's own
        // version decided is bypassed.
        return super.m_6673_(damageSource);
    }

    @Overwrite(remap = false)
    public boolean m_7301_(MobEffectInstance effect) {
        // Logs the entity type and the effect's id on every call, before the effect is accepted
        // unconditionally.
        MOD_MIXIN$LOGGER.debug(
            "[mod_mixin][MonsterExpansion] CAN_BE_AFFECTED entity={} effect={}",
            this.m_6095_(),
            effect.m_19544_().m_19481_()
        );
        return true;
    }

}
