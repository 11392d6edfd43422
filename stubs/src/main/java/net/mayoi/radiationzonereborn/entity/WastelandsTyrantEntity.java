// Stand-in for Radiation Zone Reborn's WastelandsTyrantEntity: its state lives in synched data; nothing hurts it between phases.
package net.mayoi.radiationzonereborn.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class WastelandsTyrantEntity extends Monster {
    public static final EntityType<WastelandsTyrantEntity> TYPE =
            EntityType.Builder.<WastelandsTyrantEntity>m_20704_(WastelandsTyrantEntity::new, MobCategory.MONSTER).m_20699_(3.0F, 4.0F).m_20712_("radiation_zone_reborn:wastelands_tyrant");
    public static final EntityDataAccessor<Integer> DATA_phase = SynchedEntityData.m_135353_(WastelandsTyrantEntity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Integer> DATA_phase_tick = SynchedEntityData.m_135353_(WastelandsTyrantEntity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Boolean> DATA_in_phase = SynchedEntityData.m_135353_(WastelandsTyrantEntity.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Boolean> DATA_in_attack = SynchedEntityData.m_135353_(WastelandsTyrantEntity.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Integer> DATA_attack_tick = SynchedEntityData.m_135353_(WastelandsTyrantEntity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Boolean> DATA_sleep = SynchedEntityData.m_135353_(WastelandsTyrantEntity.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Boolean> DATA_in_sleep_getup = SynchedEntityData.m_135353_(WastelandsTyrantEntity.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Boolean> DATA_recover = SynchedEntityData.m_135353_(WastelandsTyrantEntity.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Boolean> DATA_can_recover = SynchedEntityData.m_135353_(WastelandsTyrantEntity.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Integer> DATA_can_recover_tick = SynchedEntityData.m_135353_(WastelandsTyrantEntity.class, EntityDataSerializers.f_135028_);
    public static final EntityDataAccessor<Boolean> DATA_can_jumpback = SynchedEntityData.m_135353_(WastelandsTyrantEntity.class, EntityDataSerializers.f_135035_);
    public static final EntityDataAccessor<Boolean> DATA_in_jumpback = SynchedEntityData.m_135353_(WastelandsTyrantEntity.class, EntityDataSerializers.f_135035_);

    public WastelandsTyrantEntity(EntityType<? extends WastelandsTyrantEntity> type, Level level) {
        super(type, level);
        m_21051_(Attributes.f_22276_).m_22100_(400.0D);
        m_21153_(m_21233_());
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(DATA_phase, 1);
        f_19804_.m_135372_(DATA_phase_tick, 0);
        f_19804_.m_135372_(DATA_in_phase, false);
        f_19804_.m_135372_(DATA_in_attack, false);
        f_19804_.m_135372_(DATA_attack_tick, 0);
        f_19804_.m_135372_(DATA_sleep, false);
        f_19804_.m_135372_(DATA_in_sleep_getup, false);
        f_19804_.m_135372_(DATA_recover, false);
        f_19804_.m_135372_(DATA_can_recover, false);
        f_19804_.m_135372_(DATA_can_recover_tick, 0);
        f_19804_.m_135372_(DATA_can_jumpback, false);
        f_19804_.m_135372_(DATA_in_jumpback, false);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (f_19804_.m_135370_(DATA_in_phase)) return false;
        return super.m_6469_(source, amount);
    }

    @Override
    public void m_6667_(DamageSource source) {
        super.m_6667_(source);
    }
}
