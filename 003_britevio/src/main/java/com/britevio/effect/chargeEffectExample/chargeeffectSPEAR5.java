/*
 * Defines one shared charged ability bound to EffectGuiStats.chargeeffect5 with the SPEAR use
 * animation; registerChargedAbilities adds its instance to the handheld ability list.
 */
package com.britevio.effect.chargeEffectExample;

import com.britevio.effect.bar.EffectGuiStats;

import net.minecraft.world.item.UseAnim;

import se.mickelus.tetra.effect.ChargedAbilityEffect;

public class chargeeffectSPEAR5 extends ChargedAbilityEffect {
    public static final chargeeffectSPEAR5 instance = new chargeeffectSPEAR5();

    public chargeeffectSPEAR5() {
        super(10, 0.7f, 40, 8, EffectGuiStats.chargeeffect5, TargetRequirement.none, UseAnim.SPEAR, "raised");
    }
}
