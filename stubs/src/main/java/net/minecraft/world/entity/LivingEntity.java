// Stand-in for Minecraft's LivingEntity: health, and hurt firing Forge's LivingHurtEvent.
package net.minecraft.world.entity;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private float health = 20.0F;

    protected LivingEntity(Level level) {
        super(level);
    }

    /** getHealth */
    public float m_21223_() {
        return health;
    }

    /** hurt: listeners of LivingHurtEvent may change or cancel the damage before it is taken. */
    public boolean m_6469_(DamageSource source, float amount) {
        if (health <= 0) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        if (event.getAmount() > 0) health = Math.max(0, health - event.getAmount());
        return true;
    }
}
