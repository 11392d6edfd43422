package com.telnevan;

import com.telnevan.util.IScrollTooltipHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

/**
 * The mod: fills the scroll lookup tables on each schematic reload and adds the scroll tooltip lines.
 */
@Mod("telnevan")
public class Telnevan {
    public Telnevan() {
        IScrollTooltipHandler.init();
        MinecraftForge.EVENT_BUS.register(IScrollTooltipHandler.INSTANCE.get());
    }
}
