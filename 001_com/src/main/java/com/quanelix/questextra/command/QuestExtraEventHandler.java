/*
 * Hooks registerCommands into Architectury's CommandRegistrationEvent once init is called.
 * registerCommands has an empty body, so the dispatcher gets no commands from it.
 */
package com.quanelix.questextra.command;

import com.mojang.brigadier.CommandDispatcher;

import dev.architectury.event.events.common.CommandRegistrationEvent;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

@Deprecated
public class QuestExtraEventHandler {
    public static void init() {
        CommandRegistrationEvent.EVENT.register(QuestExtraEventHandler::registerCommands);
    }

    public static void registerCommands(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context, Commands.CommandSelection environment){
    }
}
