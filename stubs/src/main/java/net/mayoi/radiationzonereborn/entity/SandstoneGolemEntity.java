// Stand-in for Radiation Zone Reborn's SandstoneGolemEntity: players' blows do half again and every hit is cut to three
// quarters, and while broken (below a third of its health) cut to a quarter.
package net.mayoi.radiationzonereborn.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class SandstoneGolemEntity extends Monster {
    public static final EntityType<SandstoneGolemEntity> TYPE =
            EntityType.Builder.<SandstoneGolemEntity>m_20704_(SandstoneGolemEntity::new, MobCategory.MONSTER).m_20699_(1.8F, 3.4F).m_20712_("radiation_zone_reborn:sandstone_golem");

    public SandstoneGolemEntity(EntityType<? extends SandstoneGolemEntity> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(300.0D);
        m_21153_(m_21233_());
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (source.m_7640_() instanceof Player) amount *= 1.5F;
        amount *= 0.75F;
        if (m_21223_() < m_21233_() / 3) amount *= 0.25F;
        return super.m_6469_(source, amount);
    }
}
