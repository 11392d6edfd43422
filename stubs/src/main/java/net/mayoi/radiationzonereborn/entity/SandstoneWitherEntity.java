// Stand-in for Radiation Zone Reborn's SandstoneWitherEntity: players' blows do half again, every hit is cut to three quarters, at
// low health cut further and capped at 15, and halved in its third phase.
package net.mayoi.radiationzonereborn.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class SandstoneWitherEntity extends Monster {
    public static final EntityType<SandstoneWitherEntity> TYPE =
            EntityType.Builder.<SandstoneWitherEntity>m_20704_(SandstoneWitherEntity::new, MobCategory.MONSTER).m_20699_(1.0F, 3.5F).m_20712_("radiation_zone_reborn:sandstone_wither");
    public SandstoneWitherEntity(EntityType<? extends SandstoneWitherEntity> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(450.0D);
        m_21153_(m_21233_());
    }

    /** 1 above two thirds of its health, 2 above one third, then 3. */
    public int getPhase() {
        float part = m_21223_() / m_21233_();
        return part > 2.0F / 3 ? 1 : part > 1.0F / 3 ? 2 : 3;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (source.m_7640_() instanceof Player) amount *= 1.5F;
        amount *= 0.75F;
        if (m_21223_() < m_21233_() * 0.3F) amount = Math.min(amount * 0.4F, 15.0F);
        if (getPhase() == 3) amount *= 0.5F;
        return super.m_6469_(source, amount);
    }
}
