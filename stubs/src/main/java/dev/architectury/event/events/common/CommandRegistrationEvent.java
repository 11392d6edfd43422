// Stand-in for Architectury's CommandRegistrationEvent: invoked when the server builds its commands (Forge's RegisterCommandsEvent).
package dev.architectury.event.events.common;

import com.mojang.brigadier.CommandDispatcher;

import dev.architectury.event.Event;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.EventPriority;

@FunctionalInterface
public interface CommandRegistrationEvent {
    Event<CommandRegistrationEvent> EVENT = Hook.hooked(new Event<>(listeners -> (dispatcher, context, selection) ->
            listeners.forEach(listener -> listener.register(dispatcher, context, selection))));

    void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context, Commands.CommandSelection selection);

    final class Hook {
        private Hook() {
        }

        /** The stand-in runs an integrated server. */
        private static Event<CommandRegistrationEvent> hooked(Event<CommandRegistrationEvent> event) {
            // Listeners always get the INTEGRATED selection here, whatever the Forge event
            // carries; Architectury passes on the event's own command selection.
            MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, RegisterCommandsEvent.class, e -> event.invoker().register(e.getDispatcher(), e.getBuildContext(), Commands.CommandSelection.INTEGRATED));
            return event;
        }
    }
}
