/*
 * Overwrites the knight's immune-stack accessors: the getter always returns 0 and the setter
 * discards its argument, so callers of either method always see 0.
 */
package com.hp.mod_mixin.mixin.bossrise;

import net.unusual.block_factorys_bosses.entity.boss.knight.UnderworldKnightEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(value = UnderworldKnightEntity.class, remap = false)
public class UnderworldKnightMixin {
    @Overwrite
    public int getImmuneStacks() {
        return 0;
    }

    @Overwrite
    public void setImmuneStacks(int immuneStacks) {
    }
}
