// Stand-in for Jerotes Village's GemstoneMalignasaurEntity: a beast that is tough while above half its health.
package com.jerotes.jerotesvillage.entity.Boss.Biome;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class GemstoneMalignasaurEntity extends ToughBeast {
    public static final EntityType<GemstoneMalignasaurEntity> TYPE =
            EntityType.Builder.<GemstoneMalignasaurEntity>m_20704_(GemstoneMalignasaurEntity::new, MobCategory.MONSTER).m_20699_(3.0F, 3.0F).m_20712_("jerotesvillage:gemstone_malignasaur");
    public GemstoneMalignasaurEntity(EntityType<? extends GemstoneMalignasaurEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean isBeastTough() {
        return m_21223_() > m_21233_() / 2;
    }
}
