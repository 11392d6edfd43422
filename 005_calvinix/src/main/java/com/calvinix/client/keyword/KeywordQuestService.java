/*
 * Finds and tags keyword quests in the loaded client quest file. A quest counts as a keyword when
 * it carries QUEST_TAG. Lookups return empty results while no quest file is loaded. Creation
 * builds a tagged quest locally and sends it to the server.
 */
package com.calvinix.client.keyword;

import com.calvinix.mixin.access.QuestObjectBaseAccessor;

import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.net.CreateObjectMessage;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.Quest;

import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;

public final class KeywordQuestService {
    private KeywordQuestService() {
    }

    public static boolean isKeywordQuest(Quest quest) {
        return quest != null && quest.hasTag(KeywordConstants.QUEST_TAG);
    }

    /**
     * Edits the quest's tag list directly through the accessor. It adds the tag at most once,
     * removes every copy when unsetting, and then clears the quest's cached data.
     */
    public static void setKeywordQuest(Quest quest, boolean keyword) {
        List<String> tags = ((QuestObjectBaseAccessor) quest).fte$getTags();
        if (keyword) {
            if (!tags.contains(KeywordConstants.QUEST_TAG)) {
                tags.add(KeywordConstants.QUEST_TAG);
            }
        } else {
            tags.removeIf(KeywordConstants.QUEST_TAG::equals);
        }
        quest.clearCachedData();
    }

    public static Optional<Quest> findKeywordQuest(long questId) {
        ClientQuestFile file = ClientQuestFile.INSTANCE;
        if (file == null) {
            return Optional.empty();
        }
        Quest quest = file.getQuest(questId);
        // A null quest or one without the tag both give an empty result.
        return isKeywordQuest(quest) ? Optional.of(quest) : Optional.empty();
    }

    public static List<Quest> getKeywordQuests() {
        ClientQuestFile file = ClientQuestFile.INSTANCE;
        if (file == null) {
            return List.of();
        }

        // Sorted by plain title text with case ignored, so "apple" comes before "Banana".
        return file.collect(Quest.class).stream()
                .filter(KeywordQuestService::isKeywordQuest)
                .sorted(Comparator.comparing(quest -> quest.getTitle().getString(), String.CASE_INSENSITIVE_ORDER))
                .toList();
    }

    public static void createKeywordQuest(Chapter chapter, double x, double y) {
        if (chapter == null) {
            return;
        }
        // The position, the translated placeholder title and the keyword tag are all set before
        // the create message is built from the quest.
        Quest quest = new Quest(0L, chapter);
        quest.setX(x);
        quest.setY(y);
        quest.setRawTitle(Component.m_237115_("fte.keyword.untitled").getString());
        setKeywordQuest(quest, true);
        new CreateObjectMessage(quest, new CompoundTag()).sendToServer();
    }
}
