// Stand-in for FTB Quests' QuestLink: a place on a chapter's grid that shows another quest.
package dev.ftb.mods.ftbquests.quest;

import java.util.Map;

public class QuestLink extends QuestObject implements Movable {
    private final Chapter chapter;

    public QuestLink(long id, Chapter chapter) {
        super(id);
        this.chapter = chapter;
    }

    @Override
    public double getX() {
        return data().m_128459_("x");
    }

    @Override
    public double getY() {
        return data().m_128459_("y");
    }

    @Override
    public QuestObjectType getObjectType() {
        return QuestObjectType.QUEST_LINK;
    }

    @Override
    public BaseQuestFile getQuestFile() {
        return chapter.file;
    }

    @Override
    public long getParentID() {
        return chapter.id;
    }

    @Override
    public void onCreated() {
        chapter.questLinks.add(this);
    }

    @Override
    protected void keys(Map<String, Integer> keys) {
        super.keys(keys);
        put(keys, STRING, "linked_quest", "shape");
        put(keys, NUMBER, "x", "y", "size");
    }
}
