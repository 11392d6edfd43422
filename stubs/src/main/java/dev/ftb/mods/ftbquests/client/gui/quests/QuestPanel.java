// Stand-in for FTB Quests' QuestPanel: the chapter's grid on the quest screen, with the chapter's images on it. Each frame
// it finds the grid place under the cursor (questX, questY); a left click there selects the quest or link (Ctrl adds it
// to or takes it from the selection) and, without Ctrl, views the quest. In the editor a right click edits the quest
// there, or opens the chapter's menu on an empty place (FTB's own entries are left out).
package dev.ftb.mods.ftbquests.client.gui.quests;

import java.util.ArrayList;
import java.util.stream.Stream;

import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftblibrary.ui.Widget;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.quest.ChapterImage;
import dev.ftb.mods.ftbquests.quest.Movable;
import dev.ftb.mods.ftbquests.quest.Quest;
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

    /** The chapter's images. */
    @Override
    public void addWidgets() {
        if (questScreen.selectedChapter == null) return;
        for (ChapterImage image : questScreen.selectedChapter.getImages()) add(new ChapterImageButton(this, image));
    }

    /** Each image centred on its place, its size in grid cells at the zoom. */
    @Override
    public void alignWidgets() {
        for (Widget widget : widgets) {
            ChapterImage image = ((ChapterImageButton) widget).chapterImage;
            int w = (int) (image.getWidth() * zoom), h = (int) (image.getHeight() * zoom);
            widget.setPosAndSize((int) ((image.getX() - centerQuestX) * zoom + getGui().width / 2D - w / 2D),
                    (int) ((image.getY() - centerQuestY) * zoom + getGui().height / 2D - h / 2D), w, h);
        }
    }

    @Override
    public boolean mousePressed(MouseButton button) {
        if (questScreen.selectedChapter == null) return false;
        if (super.mousePressed(button)) return true;
        Movable clicked = Stream.concat(questScreen.selectedChapter.getQuests().stream(), questScreen.selectedChapter.getQuestLinks().stream())
                .filter(m -> Math.abs(m.getX() - questX) <= 0.5D && Math.abs(m.getY() - questY) <= 0.5D).findFirst().orElse(null);
        if (button == MouseButton.RIGHT && ClientQuestFile.INSTANCE.canEdit()) {
            if (clicked instanceof Quest quest) quest.onEditButtonClicked(questScreen);
            else getGui().openContextMenu(new ArrayList<>());
            return true;
        }
        if (!button.isLeft()) return false;
        if (!Screen.m_96637_()) questScreen.selectedObjects.clear();
        if (clicked != null && !questScreen.selectedObjects.remove(clicked)) questScreen.selectedObjects.add(clicked);
        if (clicked instanceof Quest quest && !Screen.m_96637_()) questScreen.viewQuest(quest);
        return clicked != null;
    }
}
