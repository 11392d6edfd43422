// Stand-in for Hellstone Golem's HellstoneGolemEntity: a golem that may sleep or be unhittable (synched flags); its own hurt
// is a monster's.
package net.mcreator.hellstonegolem.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class HellstoneGolemEntity extends Monster {
    public static final EntityType<HellstoneGolemEntity> TYPE =
            EntityType.Builder.<HellstoneGolemEntity>m_20704_(HellstoneGolemEntity::new, MobCategory.MONSTER).m_20699_(2.0F, 3.0F).m_20712_("hellstone_golem:hellstone_golem");
    public static final EntityDataAccessor<Boolean> DATA_InSleep = SynchedEntityData.m_135353_(HellstoneGolemEntity.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Boolean> DATA_CanBeAttack = SynchedEntityData.m_135353_(HellstoneGolemEntity.class, EntityDataSerializers.f_135035_);

    public HellstoneGolemEntity(EntityType<? extends HellstoneGolemEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(DATA_InSleep, false);
        f_19804_.m_135372_(DATA_CanBeAttack, false);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return super.m_6469_(source, amount);
    }
}
