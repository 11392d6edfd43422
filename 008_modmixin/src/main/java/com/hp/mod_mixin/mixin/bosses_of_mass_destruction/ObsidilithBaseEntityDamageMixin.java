/*
 * Scales the damage amount entering the m_6469_ method of BaseEntity, for the Obsidilith only. The
 * argument is modified at HEAD, so the rest of the method sees the value that
 * ObsidilithEnderGolemMechanic.reduceDamage returns.
 */
package com.hp.mod_mixin.mixin.bosses_of_mass_destruction;

import com.cerbon.bosses_of_mass_destruction.entity.util.BaseEntity;
import com.hp.mod_mixin.util.ObsidilithEnderGolemMechanic;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(value = BaseEntity.class, remap = false)
public class ObsidilithBaseEntityDamageMixin {
    private static final ResourceLocation OBSIDILITH_ID = new ResourceLocation("bosses_of_mass_destruction", "obsidilith");

    @ModifyVariable(method = "m_6469_(Lnet/minecraft/world/damagesource/DamageSource;F)Z", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private float modMixin$reduceObsidilithDamageByEnderGolems(float amount) {
        // BaseEntity serves several entity types, so the registry key is compared with
        // bosses_of_mass_destruction:obsidilith. Any other type keeps its amount unchanged.
        Entity entity = (Entity) (Object) this;
        if (!OBSIDILITH_ID.equals(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()))) {
            return amount;
        }

        return ObsidilithEnderGolemMechanic.reduceDamage((LivingEntity) (Object) this, amount);
    }
}
