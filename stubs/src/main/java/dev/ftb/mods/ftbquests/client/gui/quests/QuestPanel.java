// Stand-in for FTB Quests' QuestPanel: the chapter's grid on the quest screen. Each frame it finds the grid place under
// the cursor (questX, questY); a left click there selects the quest or link (Ctrl adds it to or takes it from the selection).
package dev.ftb.mods.ftbquests.client.gui.quests;

import java.util.stream.Stream;

import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import dev.ftb.mods.ftbquests.quest.Movable;
import net.minecraft.client.gui.screens.Screen;

public class QuestPanel extends Panel {
    private final QuestScreen questScreen;
    /** The grid place under the cursor. */
    protected double questX, questY;
    /** The grid place at the panel's centre, and GUI units a grid cell. */
    public double centerQuestX, centerQuestY;
    public double zoom = 16D;

    public QuestPanel(QuestScreen questScreen) {
        super(questScreen);
        this.questScreen = questScreen;
    }

    void updateMouseOver() {
        questX = centerQuestX + (getMouseX() - getGui().width / 2D) / zoom;
        questY = centerQuestY + (getMouseY() - getGui().height / 2D) / zoom;
    }

    @Override
    public boolean mousePressed(MouseButton button) {
        if (!button.isLeft() || questScreen.selectedChapter == null) return false;
        Movable clicked = Stream.concat(questScreen.selectedChapter.getQuests().stream(), questScreen.selectedChapter.getQuestLinks().stream())
                .filter(m -> Math.abs(m.getX() - questX) <= 0.5D && Math.abs(m.getY() - questY) <= 0.5D).findFirst().orElse(null);
        if (!Screen.m_96637_()) questScreen.selectedObjects.clear();
        if (clicked != null && !questScreen.selectedObjects.remove(clicked)) questScreen.selectedObjects.add(clicked);
        return clicked != null;
    }
}
