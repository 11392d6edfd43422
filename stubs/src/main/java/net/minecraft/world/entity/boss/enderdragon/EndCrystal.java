// Stand-in for Minecraft's EndCrystal: any damage breaks it (the game's explosion is left out).
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class EndCrystal extends Entity {
    public EndCrystal(EntityType<? extends EndCrystal> type, Level level) {
        super(type, level);
    }

    /** hurt */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_213877_()) return false;
        m_146870_();
        return true;
    }

    /** isPickable */
    @Override
    public boolean m_6087_() {
        return true;
    }
}
