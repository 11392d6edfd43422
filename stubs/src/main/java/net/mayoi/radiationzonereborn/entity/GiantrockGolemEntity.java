// Stand-in for Radiation Zone Reborn's GiantrockGolemEntity: players' blows do half again and every hit is cut to three
// quarters.
package net.mayoi.radiationzonereborn.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class GiantrockGolemEntity extends Monster {
    public static final EntityType<GiantrockGolemEntity> TYPE =
            EntityType.Builder.<GiantrockGolemEntity>m_20704_(GiantrockGolemEntity::new, MobCategory.MONSTER).m_20699_(2.5F, 4.0F).m_20712_("radiation_zone_reborn:giantrock_golem");

    public GiantrockGolemEntity(EntityType<? extends GiantrockGolemEntity> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(350.0D);
        m_21153_(m_21233_());
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (source.m_7640_() instanceof Player) amount *= 1.5F;
        amount *= 0.75F;
        return super.m_6469_(source, amount);
    }
}
