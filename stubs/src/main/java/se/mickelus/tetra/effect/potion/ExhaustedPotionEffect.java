// Stand-in for Tetra's ExhaustedPotionEffect: the exhaustion some abilities leave on their user.
package se.mickelus.tetra.effect.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class ExhaustedPotionEffect extends MobEffect {
    public static final ExhaustedPotionEffect instance = new ExhaustedPotionEffect();

    private ExhaustedPotionEffect() {
        super(MobEffectCategory.HARMFUL, 0x554444);
    }
}
