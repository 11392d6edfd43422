// Stand-in for Bosses'Rise's AbstractBossEntity: a boss that may hold the camera in a cinematic (a synched flag, so the client sees it).
package net.unusual.block_factorys_bosses.entity.boss;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public abstract class AbstractBossEntity extends Monster {
    private static final EntityDataAccessor<Boolean> CINEMATIC = SynchedEntityData.m_135353_(AbstractBossEntity.class, EntityDataSerializers.f_135035_);

    protected AbstractBossEntity(EntityType<? extends AbstractBossEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(CINEMATIC, false);
    }

    public boolean isCinematic() {
        return f_19804_.m_135370_(CINEMATIC);
    }

    protected void setCinematic(boolean cinematic) {
        f_19804_.m_135381_(CINEMATIC, cinematic);
    }
}
