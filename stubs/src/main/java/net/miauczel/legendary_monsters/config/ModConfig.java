// Stand-in for Legendary Monsters' ModConfig: the mob settings the parts read, at their defaults.
package net.miauczel.legendary_monsters.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ModConfig {
    public static final MobConfig MOB_CONFIG = new MobConfig(new ForgeConfigSpec.Builder());

    public static class MobConfig {
        /** How far above or below the Obliterator its target may stand before it counts as out of reach. */
        public final ForgeConfigSpec.ConfigValue<Integer> TheObliteratorAntiAirborneDistance;

        MobConfig(ForgeConfigSpec.Builder builder) {
            TheObliteratorAntiAirborneDistance = builder.define("TheObliteratorAntiAirborneDistance", 10);
        }
    }
}
