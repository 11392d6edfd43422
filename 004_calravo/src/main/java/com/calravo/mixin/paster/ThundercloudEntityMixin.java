/*
 * Makes the thundercloud take damage through its parent class's hurt. The handler at the start of
 * hurt makes that call, returns its result and cancels, so the entity's own hurt body never runs.
 */
package com.calravo.mixin.paster;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.pasterdream.entity.ThundercloudEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = ThundercloudEntity.class,remap = false)
public abstract class ThundercloudEntityMixin extends Monster {

    //构造方法
    protected ThundercloudEntityMixin(EntityType<? extends Monster> type, Level world) {
        super(type, world);
    }

    @Unique
    private int lastHurtTime = -20;


    /**
     * Remapping is on here, unlike the class, because hurt is a game method whose name needs
     * mapping.
     */
    @Inject(method = "hurt", at = @At("HEAD"),cancellable = true,remap = true)
    public void onHurt(DamageSource source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // 强制设置返回值

        cir.setReturnValue(super.hurt(source, amount));
        cir.cancel();

    }
}
