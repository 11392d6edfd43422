package com.hp.sb_mcr_mixin;

import net.minecraftforge.fml.common.Mod;

/** The mod of this file; its work is done earlier, by the transformation service, before mods load. */
@Mod("mcreator_block_fix")
public class McreatorBlockFix {
}
