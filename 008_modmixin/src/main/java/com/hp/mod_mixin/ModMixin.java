/*
 * Registers the mod with Forge under the identifier held in MODID.
 */
package com.hp.mod_mixin;

import net.minecraftforge.fml.common.Mod;

@Mod(ModMixin.MODID)
public class ModMixin {
    public static final String MODID = "mod_mixin";

}
