// Stand-in for FTB Quests' ClientQuestFile: the client's copy of the quest file, sent by the server when the player joins.
package dev.ftb.mods.ftbquests.client;

import java.util.Optional;

import dev.ftb.mods.ftblibrary.util.client.ClientUtils;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.quest.BaseQuestFile;

public class ClientQuestFile extends BaseQuestFile {
    public static ClientQuestFile INSTANCE;
    /** The player's editing mode (the quest book's edit switch); the file is edited only in it. */
    public boolean editingMode;

    public boolean canEdit() {
        return editingMode;
    }

    /** The quest screen, while it is open. */
    public Optional<QuestScreen> getQuestScreen() {
        return Optional.ofNullable(ClientUtils.getCurrentGuiAs(QuestScreen.class));
    }
}
