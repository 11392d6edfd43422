// Stand-in for Minecraft's RandomSource: random numbers, from java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
    /** create */
    static RandomSource m_216327_() {
        // This stub wraps an unseeded java.util.Random, while Minecraft's create returns its own
        // LegacyRandomSource on a fresh seed.
        Random random = new Random();
        return new RandomSource() {
            @Override
            public double m_188500_() {
                return random.nextDouble();
            }

            @Override
            public float m_188501_() {
                return random.nextFloat();
            }

            @Override
            public int m_188503_(int bound) {
                return random.nextInt(bound);
            }
        };
    }

    /** nextDouble, in [0, 1) */
    double m_188500_();

    /** nextFloat, in [0, 1) */
    float m_188501_();

    /** nextInt, in [0, bound) */
    int m_188503_(int bound);

    /** nextIntBetweenInclusive */
    default int m_216339_(int min, int max) {
        return min + m_188503_(max - min + 1);
    }
}
