// Stand-in for Marium's Soulslike Weaponry's BossEntity: a boss that only projectiles of the types it whitelists can hurt.
package net.soulsweaponry.entity.mobs;

import java.util.Arrays;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class BossEntity extends LivingEntity {
    protected BossEntity(EntityType<? extends BossEntity> type, Level level) {
        super(type, level);
    }

    /** The ids of the projectile types that may hurt it (none by default). */
    public String[] getWhitelistedProjectiles() {
        return new String[0];
    }

    public boolean isProjectileWhitelisted(Entity entity) {
        return Arrays.asList(getWhitelistedProjectiles()).contains(String.valueOf(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_())));
    }

    /** hurt: a projectile that is not whitelisted does no harm. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (source.m_7640_() instanceof Projectile projectile && !isProjectileWhitelisted(projectile)) return false;
        return super.m_6469_(source, amount);
    }
}
