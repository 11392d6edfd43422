// Stand-in for Jerotes Village's CorrosiverEntity: a beast that is tough while above half its health, and after a hit takes none for DamageCooldownTick ticks.
package com.jerotes.jerotesvillage.entity.Boss.Biome;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class CorrosiverEntity extends ToughBeast {
    public static final EntityType<CorrosiverEntity> TYPE =
            EntityType.Builder.<CorrosiverEntity>m_20704_(CorrosiverEntity::new, MobCategory.MONSTER).m_20699_(3.0F, 3.0F).m_20712_("jerotesvillage:corrosiver");
    private float damageCooldown;

    public CorrosiverEntity(EntityType<? extends CorrosiverEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean isBeastTough() {
        return m_21223_() > m_21233_() / 2;
    }

    public float DamageCooldownTick() {
        return 20.0F;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (damageCooldown > 0) return false;
        boolean hurt = super.m_6469_(source, amount);
        if (hurt) damageCooldown = DamageCooldownTick();
        return hurt;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (damageCooldown > 0) damageCooldown--;
    }
}
