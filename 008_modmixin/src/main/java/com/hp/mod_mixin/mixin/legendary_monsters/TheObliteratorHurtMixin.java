/*
 * Replaces TheObliteratorEntity's m_6469_ outright, so the target's own body never runs. The
 * incoming amount is scaled first, then a chain of checks refuses the hit, and only a hit that
 * passes every check reaches super.m_6469_ from IAnimatedBoss. The @Shadow members bind to the
 * entity's own field and methods, so the parry branch writes the entity's real gambitParry and
 * attack state.
 */
package com.hp.mod_mixin.mixin.legendary_monsters;

import net.miauczel.legendary_monsters.config.ModConfig;
import net.miauczel.legendary_monsters.entity.AnimatedMonster.Effect.CameraShakeEntity;
import net.miauczel.legendary_monsters.entity.AnimatedMonster.IAnimatedBoss.TheObliterator.TheObliteratorEntity;
import net.miauczel.legendary_monsters.entity.AnimatedMonster.OriginClasses.IAnimatedBoss;
import net.miauczel.legendary_monsters.sound.ModSounds;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

/**
 * 目标：整体改写 The Obliterator 的 {@code hurt(DamageSource, float)}，保留减伤、防空拦截、弹反与格挡分支。
 */
@Mixin(TheObliteratorEntity.class)
public abstract class TheObliteratorHurtMixin extends IAnimatedBoss {

    /**
     * Shadowed field of the target entity; this method sets it to true together with attack state
     * 59 when a parry triggers.
     */
    @Shadow(remap = false)
    public boolean gambitParry;

    @Shadow(remap = false)
    public abstract boolean canReduceDamageDuringPhaseTransition();

    @Shadow(remap = false)
    public abstract boolean isDuringTeleportation(boolean resetParamIfFalse);

    @Shadow(remap = false)
    public abstract boolean isParrying();

    @Shadow(remap = false)
    public abstract boolean canParry();

    @Shadow(remap = false)
    public abstract boolean canArmBlock();

    @Shadow(remap = false)
    public abstract int getPhase();

    protected TheObliteratorHurtMixin(EntityType type, Level level) {
        super(type, level);
    }

    /**
     * 替换 hurt：特定攻击状态或阶段切换时减半伤害；空中拦截、格挡窗口、弹反与手臂格挡时拒绝伤害，其余交给父类处理。
     */
    @Override
    @Overwrite
    public boolean m_6469_(DamageSource source, float amount) {
        // && binds tighter than ||, so canReduceDamageDuringPhaseTransition() alone halves the hit
        // whatever the tags or attack state are; e.g. 20 becomes 10. The halved amount is what the
        // arm-block threshold and the parent class see later.
        if (source.m_269533_(DamageTypeTags.f_268490_) && !source.m_269533_(DamageTypeTags.f_268738_) && this.getAttackState() == 53 || this.canReduceDamageDuringPhaseTransition()) {
            amount *= 0.5F;
        }

        // The configured distance is used on both sides, e.g. 8 gives the range -8..8 for
        // isTargetCheesing; this refusal applies only when m_9236_().f_46443_ is false.
        int antiAirborneDistance = ModConfig.MOB_CONFIG.TheObliteratorAntiAirborneDistance.get();
        if (!this.m_9236_().f_46443_ && this.isTargetCheesing(-antiAirborneDistance, antiAirborneDistance)) {
            return false;
        } else if (this.getAttackState() == 52 && this.attackTicks <= 12) {
            return false;
        } else if (this.getAttackState() != 19 && this.getAttackState() != 40 && this.getAttackState() != 2 && this.getAttackState() != 48 && this.getAttackState() != 1 && !this.m_20160_() && (!this.isDuringTeleportation(!this.m_9236_().f_46443_) || source.m_269533_(DamageTypeTags.f_268738_)) && !this.isParrying()) {
            if (this.canParry()) {
                // Parry is tried before the arm block, so when both are possible the parry wins
                // and the hit is refused whatever its amount.
                this.setAttackState(59);
                this.gambitParry = true;
                CameraShakeEntity.cameraShake(this.m_9236_(), this.m_20182_(), 10.0F, 0.15F, 5, 5);
                this.m_5496_(ModSounds.BLOCK.get(), 1.0F, 0.9F);
                return false;
            } else if (this.canArmBlock() && amount > 1.0F) {
                this.setAttackState(52);
                this.m_5496_(ModSounds.BLOCK.get(), 1.0F, 1.0F);
                return false;
            } else if (!source.m_269533_(DamageTypeTags.f_268745_) && !source.m_269533_(DamageTypeTags.f_268549_)) {
                // Sources of type f_268739_ or f_268534_ are refused only in phase 1; for every
                // other type, and in any other phase, the parent class decides the result.
                return !source.m_276093_(DamageTypes.f_268739_) && !source.m_276093_(DamageTypes.f_268534_) || this.getPhase() != 1 ? super.m_6469_(source, amount) : false;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
}
