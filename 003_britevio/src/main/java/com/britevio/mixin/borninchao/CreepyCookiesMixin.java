/*
 * Replaces the body of the Born in Chaos cookies-with-milk finish-use procedure. It strips each
 * non-null active effect from a living entity. Then, when the naughtiness game rule is on and the
 * entity's naughtiness capability value is at least 3, it lowers that value by 3, syncs it, and
 * clears some warning flags in persistent data depending on the new value.
 */
package com.britevio.mixin.borninchao;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.borninchaosv.init.BornInChaosV1ModGameRules;
import net.mcreator.borninchaosv.network.BornInChaosV1ModVariables;
import net.mcreator.borninchaosv.procedures.CreepyCookiesWithMilkPriZaviershieniiIspolzovaniiaProcedure;
import net.minecraft.core.Direction;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.LevelAccessor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(value = CreepyCookiesWithMilkPriZaviershieniiIspolzovaniiaProcedure.class, remap = false)
public abstract class CreepyCookiesMixin {
    @Overwrite(remap = false)
    public static void execute(LevelAccessor world, Entity entity) {
        if (entity != null && entity instanceof LivingEntity livingEntity) {
            // Effect types are gathered into a separate list first and removed in a second loop,
            // so the active effects collection is not modified while it is being iterated.
            List<MobEffect> _potionsToRemove = new ArrayList<MobEffect>();
            for (MobEffectInstance _effect : livingEntity.m_21220_())
                if (_effect != null)
                    _potionsToRemove.add(_effect.m_19544_());
            for (MobEffect _effect : _potionsToRemove)
                if (_effect != null)
                    livingEntity.m_21195_(_effect);
        }
        // When the capability is absent, orElse supplies a fresh PlayerVariables, so the check
        // reads that default's naughtiness. This part runs for any entity, not only living ones.
        if ((entity.getCapability(BornInChaosV1ModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction) null).orElse(new BornInChaosV1ModVariables.PlayerVariables())).naughtiness >= 3
                && world.m_6106_().m_5470_().m_46207_(BornInChaosV1ModGameRules.NAUGHTINESS_MECHANICS)) {
            // The new value is computed outside the lambda so it can be captured as effectively
            // final. For example, 40 becomes 37; if the capability is absent, ifPresent writes
            // nothing.
            double _setval = (entity.getCapability(BornInChaosV1ModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction) null).orElse(new BornInChaosV1ModVariables.PlayerVariables())).naughtiness - 3;
            entity.getCapability(BornInChaosV1ModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction) null).ifPresent(capability -> {
                capability.naughtiness = _setval;
                capability.syncPlayerVariables(entity);
            });
            // These checks read the already lowered value. Below 35 clears all three warnings,
            // above 50 and below 65 clears the second and final ones, and above 75 and below 85
            // clears only the final one. The ranges 35 to 50, 65 to 75 and 85 upward leave every
            // flag as it was; for example, 60 keeps firstwarning.
            if ((entity.getCapability(BornInChaosV1ModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction) null).orElse(new BornInChaosV1ModVariables.PlayerVariables())).naughtiness < 35) {
                entity.getPersistentData().m_128379_("firstwarning", false);
                entity.getPersistentData().m_128379_("secondwarning", false);
                entity.getPersistentData().m_128379_("finalwarning", false);
            } else if ((entity.getCapability(BornInChaosV1ModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction) null).orElse(new BornInChaosV1ModVariables.PlayerVariables())).naughtiness > 50 && (entity.getCapability(BornInChaosV1ModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction) null).orElse(new BornInChaosV1ModVariables.PlayerVariables())).naughtiness < 65) {
                entity.getPersistentData().m_128379_("secondwarning", false);
                entity.getPersistentData().m_128379_("finalwarning", false);
            } else if ((entity.getCapability(BornInChaosV1ModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction) null).orElse(new BornInChaosV1ModVariables.PlayerVariables())).naughtiness > 75 && (entity.getCapability(BornInChaosV1ModVariables.PLAYER_VARIABLES_CAPABILITY, (Direction) null).orElse(new BornInChaosV1ModVariables.PlayerVariables())).naughtiness < 85) {
                entity.getPersistentData().m_128379_("finalwarning", false);
            }
        }
    }
}
