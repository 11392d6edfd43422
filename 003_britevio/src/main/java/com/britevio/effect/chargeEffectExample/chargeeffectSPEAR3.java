/*
 * Defines one shared charged ability bound to EffectGuiStats.chargeeffect3 with the TOOT_HORN use
 * animation; registerChargedAbilities adds its instance to the handheld ability list.
 */
package com.britevio.effect.chargeEffectExample;

import com.britevio.effect.bar.EffectGuiStats;

import net.minecraft.world.item.UseAnim;

import se.mickelus.tetra.effect.ChargedAbilityEffect;

public class chargeeffectSPEAR3 extends ChargedAbilityEffect {
    public static final chargeeffectSPEAR3 instance = new chargeeffectSPEAR3();

    public chargeeffectSPEAR3() {
        super(10, 0.7f, 40, 8, EffectGuiStats.chargeeffect3, TargetRequirement.none, UseAnim.TOOT_HORN, "raised");
    }
}
