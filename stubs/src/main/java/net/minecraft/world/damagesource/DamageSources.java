// Stand-in for Minecraft's DamageSources: a level's makers of damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    /** playerAttack */
    public DamageSource m_269075_(Player player) {
        return new DamageSource(DamageTypes.f_268464_, player, player);
    }

    /** mobAttack */
    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource(DamageTypes.f_268566_, mob, mob);
    }

    /** A projectile's hit: the projectile, and who shot it (or null). */
    public DamageSource m_269299_(Entity projectile, Entity shooter) {
        return new DamageSource(projectile, shooter);
    }
}
