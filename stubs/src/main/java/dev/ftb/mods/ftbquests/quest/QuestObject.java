// Stand-in for FTB Quests' QuestObject: a quest file object that can show a toast when completed.
package dev.ftb.mods.ftbquests.quest;

import java.util.Map;

public abstract class QuestObject extends QuestObjectBase {
    protected QuestObject(long id) {
        super(id);
    }

    @Override
    protected void keys(Map<String, Integer> keys) {
        super.keys(keys);
        put(keys, NUMBER, "disable_toast");
    }

    /** After an edit: the open quest screen shows it. The stand-in's screens read the objects as they are, so nothing is kept to refresh. */
    public void editedFromGUI() {
    }
}
