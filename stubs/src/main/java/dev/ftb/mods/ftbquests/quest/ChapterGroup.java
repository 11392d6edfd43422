// Stand-in for FTB Quests' ChapterGroup: a group of chapters in the quest file.
package dev.ftb.mods.ftbquests.quest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChapterGroup extends QuestObject {
    public final BaseQuestFile file;
    final List<Chapter> chapters = new ArrayList<>();

    public ChapterGroup(long id, BaseQuestFile file) {
        super(id);
        this.file = file;
    }

    @Override
    public QuestObjectType getObjectType() {
        return QuestObjectType.CHAPTER_GROUP;
    }

    @Override
    public BaseQuestFile getQuestFile() {
        return file;
    }

    @Override
    public void onCreated() {
        file.chapterGroups.add(this);
    }

    @Override
    protected void keys(Map<String, Integer> keys) {
        super.keys(keys);
        put(keys, NUMBER, "gui_collapsed");
    }
}
