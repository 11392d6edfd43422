// Stand-in for Tetra's ConfigHandler: the settings the parts read.
package se.mickelus.tetra;

import net.minecraftforge.common.ForgeConfigSpec;

public class ConfigHandler {
    /** Whether a toolbelt works only from a curio slot. */
    public static final ForgeConfigSpec.BooleanValue toolbeltCurioOnly = new ForgeConfigSpec.Builder().define("toolbeltCurioOnly", false);
}
