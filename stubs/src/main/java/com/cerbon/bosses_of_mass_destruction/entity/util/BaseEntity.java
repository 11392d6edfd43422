// Stand-in for Bosses of Mass Destruction's BaseEntity: its bosses' base, which runs serverTick each tick on the server.
package com.cerbon.bosses_of_mass_destruction.entity.util;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class BaseEntity extends Monster {
    public BaseEntity(EntityType<? extends BaseEntity> type, Level level) {
        super(type, level);
    }

    public void serverTick(ServerLevel level) {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_() instanceof ServerLevel server) serverTick(server);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return super.m_6469_(source, amount);
    }
}
