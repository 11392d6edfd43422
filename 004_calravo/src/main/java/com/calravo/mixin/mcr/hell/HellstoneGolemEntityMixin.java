/*
 * Replaces HellstoneGolemEntity's damage handler outright, so its own body never runs. Every hit
 * first runs HellstoneGolemHurtProcedure with the golem and the direct source entity. The hit is
 * then either ignored or passed to the parent handler with a reduced amount.
 */
package com.calravo.mixin.mcr.hell;

import net.mcreator.hellstonegolem.entity.HellstoneGolemEntity;
import net.mcreator.hellstonegolem.procedures.HellstoneGolemHurtProcedure;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(HellstoneGolemEntity.class)
public abstract class HellstoneGolemEntityMixin extends Monster {
    protected HellstoneGolemEntityMixin(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    @Overwrite
    public boolean m_6469_(DamageSource damagesource, float amount) {
        Entity entity = this;
        Entity immediatesourceentity = damagesource.m_7640_();
        HellstoneGolemHurtProcedure.execute(entity, immediatesourceentity);
        // Four damage types are always ignored. Otherwise, if DATA_InSleep or DATA_CanBeAttack
        // reads true, every type except two exempted ones is ignored. Anything left is cut to 80%
        // when the direct source is neither a Mob nor a Player, including a null source, or to 50%
        // otherwise, so 10 damage from a direct Mob hit becomes 5.
        return (damagesource.m_276093_(DamageTypes.f_268631_)
                || damagesource.m_276093_(DamageTypes.f_268671_)
                || damagesource.m_276093_(DamageTypes.f_268722_)
                || damagesource.m_276093_(ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("hellstone_golem:malevolent_burn")))) ?
                false :
                (((this.f_19804_.m_135370_(HellstoneGolemEntity.DATA_InSleep) || this.f_19804_.m_135370_(HellstoneGolemEntity.DATA_CanBeAttack))
                                && !damagesource.m_276093_(DamageTypes.f_286979_)
                                && !damagesource.m_276093_(DamageTypes.f_268724_))
                        ? false
                        : (!(immediatesourceentity instanceof Mob) && !(immediatesourceentity instanceof Player)
                        ? super.m_6469_(
                        damagesource, amount *= 0.8F
                )
                        : super.m_6469_(damagesource, amount *= 0.5F)));
    }
}
