/*
 * Attaches a server-script listener to the loaded event of the QuestExtraEvents group. It then
 * loads the quest file and reloads the server scripts, and expects one event from each, both
 * carrying the live quest file and server. Listening from client scripts must fail.
 */
package com.quanelix.questextra;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.quanelix.questextra.compat.kjs.ExtraQuestLoadedEventJS;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.latvian.mods.kubejs.event.EventGroup;
import dev.latvian.mods.kubejs.script.ScriptType;
import org.junit.jupiter.api.Test;
import standin.Loader;

/** QuestExtraEvents.loaded reaches server scripts when the quest file loads and when the scripts reload. */
class QuestEventsTest extends ScriptTest {
    @Test
    void loadedIsPostedWhenTheQuestFileLoadsAndWhenScriptsReload() {
        List<ExtraQuestLoadedEventJS> seen = new ArrayList<>();
        // Finds the group by the name scripts see. orElseThrow fails the test if no such group is
        // registered.
        EventGroup group = EventGroup.getGroups().stream().filter(g -> g.name.equals("QuestExtraEvents")).findFirst().orElseThrow();
        group.get("loaded").listen(ScriptType.SERVER, event -> seen.add((ExtraQuestLoadedEventJS) event));
        ServerQuestFile.INSTANCE.load();
        ScriptType.SERVER.manager.load();
        // Exactly two events: one from the file load and one from the script reload.
        assertEquals(2, seen.size());
        for (ExtraQuestLoadedEventJS event : seen) {
            assertSame(ServerQuestFile.INSTANCE, event.file);
            assertSame(Loader.server, event.server);
        }
        // A client-script listener is refused with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> group.get("loaded").listen(ScriptType.CLIENT, event -> null));
    }
}
