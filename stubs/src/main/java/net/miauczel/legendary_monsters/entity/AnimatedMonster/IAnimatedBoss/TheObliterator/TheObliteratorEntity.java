// Stand-in for Legendary Monsters' TheObliteratorEntity: a two-phase boss with attack states for teleporting, parrying, arm blocking and its phase change.
package net.miauczel.legendary_monsters.entity.AnimatedMonster.IAnimatedBoss.TheObliterator;

import net.miauczel.legendary_monsters.entity.AnimatedMonster.OriginClasses.IAnimatedBoss;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/**
 * Phase reads health against half its maximum: at 600, phase 1 lasts above 300 and phase 2 begins
 * at 300. Hurt refuses all damage during the parry or teleport states.
 */
public class TheObliteratorEntity extends IAnimatedBoss {
    public static final EntityType<TheObliteratorEntity> TYPE =
            EntityType.Builder.<TheObliteratorEntity>m_20704_(TheObliteratorEntity::new, MobCategory.MONSTER).m_20699_(2.0F, 4.0F).m_20712_("legendary_monsters:the_obliterator");
    public boolean gambitParry;

    public TheObliteratorEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(600.0D);
        m_21153_(m_21233_());
    }

    public int getPhase() {
        return m_21223_() > m_21233_() / 2 ? 1 : 2;
    }

    public boolean canReduceDamageDuringPhaseTransition() {
        return getAttackState() == 30; // its phase change
    }

    public boolean isDuringTeleportation(boolean resetParamIfFalse) {
        return getAttackState() == 20; // teleporting
    }

    public boolean isParrying() {
        return getAttackState() == 59; // parrying
    }

    public boolean canParry() {
        return getAttackState() == 57 && !gambitParry; // in its parry stance
    }

    public boolean canArmBlock() {
        return getAttackState() == 51; // in its arm guard
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (isParrying() || isDuringTeleportation(true)) return false;
        return super.m_6469_(source, amount);
    }
}
