// Stand-in for Monster Expansion's AbstractLargeMonster: a large monster nothing pushes, immune to projectiles and to effects.
package net.saksolm.monsterexpansion.entity.custom;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class AbstractLargeMonster extends TamableAnimal {
    protected AbstractLargeMonster(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(200.0D);
        m_21153_(m_21233_());
    }

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_6673_(DamageSource source) {
        return source.m_269533_(DamageTypeTags.f_268524_) || super.m_6673_(source);
    }

    @Override
    public boolean m_7301_(MobEffectInstance effect) {
        return false;
    }
}
