package com.dralatia.jade;

import net.minecraftforge.fml.common.Mod;

/**
 * The mod that carries the Jade plugin; Jade finds the plugin by its annotation.
 */
@Mod("dralatia")
public class Dralatia {
}
