// Stand-in for Extra Holo Page's Config: its client settings.
package net.syvalix.extraholopage;

import net.minecraftforge.common.ForgeConfigSpec;

public class Config {
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /** How many filters or sorters one page of their panels lists. */
    public static final ForgeConfigSpec.IntValue SHOW_FILTER_AND_SORTER_ELEMENTS = BUILDER.defineInRange("showFilterAndSorterElements", 5, 1, 64);
    public static final ForgeConfigSpec SPEC = BUILDER.build();
}
