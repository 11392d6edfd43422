/*
 * Defines one shared charged ability bound to EffectGuiStats.chargeeffect1 with the BRUSH use
 * animation; registerChargedAbilities adds its instance to the handheld ability list.
 */
package com.britevio.effect.chargeEffectExample;

import com.britevio.effect.bar.EffectGuiStats;

import net.minecraft.world.item.UseAnim;

import se.mickelus.tetra.effect.ChargedAbilityEffect;

public class chargeeffectSPEAR1 extends ChargedAbilityEffect {
    public static final chargeeffectSPEAR1 instance = new chargeeffectSPEAR1();

    public chargeeffectSPEAR1() {
        super(10, 0.7f, 40, 8, EffectGuiStats.chargeeffect1, TargetRequirement.none, UseAnim.BRUSH, "raised");
    }
}
