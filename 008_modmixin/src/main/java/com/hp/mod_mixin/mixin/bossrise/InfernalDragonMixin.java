/*
 * After a boss spawner finishes spawning an InfernalDragonEntity, passes the dragon's m_21233_
 * value to m_21153_. Injecting at TAIL means this runs after everything onBossSpawnerSpawn did.
 */
package com.hp.mod_mixin.mixin.bossrise;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.unusual.block_factorys_bosses.entity.boss.AbstractBossEntity;
import net.unusual.block_factorys_bosses.entity.boss.dragon.boss.InfernalDragonEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(InfernalDragonEntity.class)
public abstract class InfernalDragonMixin extends AbstractBossEntity {
    /**
     * Extending AbstractBossEntity only gives access to inherited members. The mixin class is
     * merged into its target, so this constructor is never called.
     */
    protected InfernalDragonMixin(EntityType<? extends AbstractBossEntity> type, Level level) {
        super(type, level);
    }

    @Inject(method = "onBossSpawnerSpawn", at = @At("TAIL"), remap = false)
    private void onBossSpawnerSpawnTail(CallbackInfo ci) {
        this.m_21153_(this.m_21233_());
    }
}
