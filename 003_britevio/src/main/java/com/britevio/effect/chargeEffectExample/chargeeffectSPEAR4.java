/*
 * Defines one shared charged ability bound to EffectGuiStats.chargeeffect4 with the DRINK use
 * animation; registerChargedAbilities adds its instance to the handheld ability list.
 */
package com.britevio.effect.chargeEffectExample;

import com.britevio.effect.bar.EffectGuiStats;

import net.minecraft.world.item.UseAnim;

import se.mickelus.tetra.effect.ChargedAbilityEffect;

public class chargeeffectSPEAR4 extends ChargedAbilityEffect {
    public static final chargeeffectSPEAR4 instance = new chargeeffectSPEAR4();

    public chargeeffectSPEAR4() {
        super(10, 0.7f, 40, 8, EffectGuiStats.chargeeffect4, TargetRequirement.none, UseAnim.DRINK, "raised");
    }
}
