/*
 * Declares the QuestExtraEvents KubeJS group with one server event, loaded, whose payload type is
 * ExtraQuestLoadedEventJS.
 */
package com.quanelix.questextra.compat.kjs;

import dev.latvian.mods.kubejs.event.EventGroup;
import dev.latvian.mods.kubejs.event.EventHandler;

public interface QuestExtraEvents {
    EventGroup GROUP = EventGroup.of("QuestExtraEvents");
    EventHandler FTB_QUEST_LOADED = GROUP.server("loaded", () -> ExtraQuestLoadedEventJS.class);
}
