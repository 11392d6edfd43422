/*
 * Replaces DraugrBoss's private getSameWeaponCount with a body that always returns zero, whatever
 * the original computed.
 */
package com.sydaria.mixin.soulsweaponry;

import net.soulsweaponry.entity.mobs.DraugrBoss;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(value = DraugrBoss.class, remap = false)
public class DraugrBossMixin {

    @Overwrite
    private int getSameWeaponCount() {
        return 0;
    }
}
