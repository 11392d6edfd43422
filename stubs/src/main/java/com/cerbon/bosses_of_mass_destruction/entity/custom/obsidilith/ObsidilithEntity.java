// Stand-in for Bosses of Mass Destruction's ObsidilithEntity: while it has a target it performs its pillar attack when the cooldown ends.
package com.cerbon.bosses_of_mass_destruction.entity.custom.obsidilith;

import com.cerbon.bosses_of_mass_destruction.entity.util.BaseEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class ObsidilithEntity extends BaseEntity {
    public static final EntityType<ObsidilithEntity> TYPE =
            EntityType.Builder.<ObsidilithEntity>m_20704_(ObsidilithEntity::new, MobCategory.MONSTER).m_20699_(2.0F, 4.4F).m_20712_("bosses_of_mass_destruction:obsidilith");
    private final PillarAction pillarAction = new PillarAction(this);
    private int attackCooldown;

    public ObsidilithEntity(EntityType<? extends ObsidilithEntity> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(300.0D);
        m_21153_(m_21233_());
    }

    @Override
    public void serverTick(ServerLevel level) {
        if (m_5448_() != null && --attackCooldown <= 0) attackCooldown = pillarAction.perform();
    }
}
