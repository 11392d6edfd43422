// Stand-in for Radiation Zone Reborn's IrradiantEntity: a shield soaks up its first 50 damage.
package net.mayoi.radiationzonereborn.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class IrradiantEntity extends Monster {
    public static final EntityType<IrradiantEntity> TYPE =
            EntityType.Builder.<IrradiantEntity>m_20704_(IrradiantEntity::new, MobCategory.MONSTER).m_20699_(1.0F, 2.0F).m_20712_("radiation_zone_reborn:irradiant");
    private float shield = 50.0F;

    public IrradiantEntity(EntityType<? extends IrradiantEntity> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(200.0D);
        m_21153_(m_21233_());
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (shield > 0) {
            shield -= amount;
            return false;
        }
        return super.m_6469_(source, amount);
    }
}
