package com.sydaria;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The common config, kept in config/sydaria-common.toml. It defines no value yet: nothing reads one.
 */
public class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    static final ForgeConfigSpec SPEC = BUILDER.build();
}
