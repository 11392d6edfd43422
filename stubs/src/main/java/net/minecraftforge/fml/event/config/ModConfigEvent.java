// Stand-in for Forge's ModConfigEvent: fired on a mod's bus when one of its registered configs loads or reloads.
package net.minecraftforge.fml.event.config;

import net.minecraftforge.eventbus.api.Event;

public abstract class ModConfigEvent extends Event {
}
