// Stand-in for Forge's BuildCreativeModeTabContentsEvent: the filling of a creative tab (the stand-in has no tabs).
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class BuildCreativeModeTabContentsEvent extends Event {
}
