/*
 * Makes Souls Weaponry boss entities accept any projectile by overwriting the whitelist check so
 * that it always returns true.
 */
package com.britevio.mixin.soulweapen;

import net.minecraft.world.entity.Entity;
import net.soulsweaponry.entity.mobs.BossEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = BossEntity.class, remap = false)
public class BossEntityMixin {
    @Shadow
    public String[] getWhitelistedProjectiles() {
        return new String[0];
    }

    /**
     * Because of this, the list from getWhitelistedProjectiles is never consulted here.
     */
    @Overwrite
    public boolean isProjectileWhitelisted(Entity entity) {
        return true;
    }
}
