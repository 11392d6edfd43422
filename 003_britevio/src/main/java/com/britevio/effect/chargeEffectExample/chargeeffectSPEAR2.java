/*
 * Defines one shared charged ability bound to EffectGuiStats.chargeeffect2 with the SPYGLASS use
 * animation; registerChargedAbilities adds its instance to the handheld ability list.
 */
package com.britevio.effect.chargeEffectExample;

import com.britevio.effect.bar.EffectGuiStats;

import net.minecraft.world.item.UseAnim;

import se.mickelus.tetra.effect.ChargedAbilityEffect;

public class chargeeffectSPEAR2 extends ChargedAbilityEffect {
    public static final chargeeffectSPEAR2 instance = new chargeeffectSPEAR2();

    public chargeeffectSPEAR2() {
        super(10, 0.7f, 40, 8, EffectGuiStats.chargeeffect2, TargetRequirement.none, UseAnim.SPYGLASS, "raised");
    }
}
