// Stand-in for Jerotes Village's BrightLandBeastEntity: a beast that is tough while above half its health.
package com.jerotes.jerotesvillage.entity.Boss.Biome;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class BrightLandBeastEntity extends ToughBeast {
    public static final EntityType<BrightLandBeastEntity> TYPE =
            EntityType.Builder.<BrightLandBeastEntity>m_20704_(BrightLandBeastEntity::new, MobCategory.MONSTER).m_20699_(3.0F, 3.0F).m_20712_("jerotesvillage:bright_land_beast");
    public BrightLandBeastEntity(EntityType<? extends BrightLandBeastEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean isBeastTough() {
        return m_21223_() > m_21233_() / 2;
    }
}
