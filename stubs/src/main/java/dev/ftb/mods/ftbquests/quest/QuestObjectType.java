// Stand-in for FTB Quests' QuestObjectType: the kinds of quest file object.
package dev.ftb.mods.ftbquests.quest;

import dev.ftb.mods.ftblibrary.config.NameMap;

public enum QuestObjectType {
    CHAPTER_GROUP, CHAPTER, QUEST, QUEST_LINK, TASK, REWARD, REWARD_TABLE;

    public static final NameMap<QuestObjectType> NAME_MAP = NameMap.of(QUEST, values()).create();
}
