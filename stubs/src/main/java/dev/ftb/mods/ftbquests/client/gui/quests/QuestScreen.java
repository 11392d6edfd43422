// Stand-in for FTB Quests' QuestScreen: the quest book with a chapter's grid and, over it, the viewed quest's panel. In
// the editor, Ctrl+C copies the one selected quest or link (its id), Ctrl+V pastes the copied quest at the cursor (Shift:
// without its dependencies). A text's click to another page (a quest's id) views that quest.
package dev.ftb.mods.ftbquests.client.gui.quests;

import java.util.ArrayList;
import java.util.List;

import dev.ftb.mods.ftblibrary.icon.Icons;
import dev.ftb.mods.ftblibrary.ui.BaseScreen;
import dev.ftb.mods.ftblibrary.ui.input.Key;
import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.client.gui.CustomToast;
import dev.ftb.mods.ftbquests.net.CopyQuestMessage;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.Movable;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObject;
import dev.ftb.mods.ftbquests.quest.QuestObjectBase;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/**
 * Keeps the selected chapter and a selection list that selectChapter empties, so open leaves only
 * the shown quest selected. Keys reach the copy and paste helpers only when the base screen has
 * not taken them. Copying refuses two or more selected objects with an error toast. Pasting stops
 * quietly when the clipboard text does not parse, names no quest, or no chapter is selected.
 */
public class QuestScreen extends BaseScreen {
    private final ClientQuestFile file;
    Chapter selectedChapter;
    final List<Movable> selectedObjects = new ArrayList<>();
    public final QuestPanel questPanel;
    public final ViewQuestPanel viewQuestPanel;

    public QuestScreen(ClientQuestFile file) {
        this.file = file;
        questPanel = new QuestPanel(this);
        viewQuestPanel = new ViewQuestPanel(this);
    }

    public void selectChapter(Chapter chapter) {
        selectedChapter = chapter;
        selectedObjects.clear();
        questPanel.refreshWidgets();
    }

    @Override
    public void addWidgets() {
        add(questPanel);
        add(viewQuestPanel);
    }

    @Override
    public void alignWidgets() {
        questPanel.setPosAndSize(0, 0, width, height);
        questPanel.refreshWidgets();
        viewQuestPanel.refreshWidgets();
    }

    /** The quest shown in the view panel, or null. */
    public Quest getViewedQuest() {
        return viewQuestPanel.getViewedQuest();
    }

    public void viewQuest(Quest quest) {
        viewQuestPanel.setViewedQuest(quest);
    }

    @Override
    public boolean handleClick(ClickEvent event) {
        if (event.m_130622_() != ClickEvent.Action.CHANGE_PAGE) return false;
        if (!(QuestObjectBase.parseHexId(event.m_130623_()).map(file::get).orElse(null) instanceof Quest quest)) return false;
        open(quest, false);
        viewQuest(quest);
        return true;
    }

    /** Shows the object: its chapter, and a quest selected. */
    public void open(QuestObject object, boolean focus) {
        if (object instanceof Quest quest) {
            selectChapter(quest.getChapter());
            selectedObjects.add(quest);
        }
    }

    /** An error shown as a toast. */
    public static void displayError(Component component) {
        Minecraft.m_91087_().m_91300_().m_94922_(new CustomToast(Component.m_237113_("Error"), Icons.INFO, component));
    }

    @Override
    public void updateGui(int mouseX, int mouseY, float partialTicks) {
        super.updateGui(mouseX, mouseY, partialTicks);
        questPanel.updateMouseOver();
    }

    @Override
    public boolean keyPressed(Key key) {
        if (super.keyPressed(key)) return true;
        if (Screen.m_96637_() && key.is(GLFW.GLFW_KEY_C)) return copyObjectsToClipboard();
        if (Screen.m_96637_() && key.is(GLFW.GLFW_KEY_V)) return pasteSelectedQuest(!Screen.m_96638_());
        return false;
    }

    private boolean copyObjectsToClipboard() {
        if (selectedObjects.isEmpty()) return false;
        if (selectedObjects.size() > 1) {
            displayError(Component.m_237113_("Only one object can be copied"));
            return false;
        }
        Minecraft.m_91087_().f_91068_.m_90911_(((QuestObjectBase) selectedObjects.get(0)).getCodeString());
        return true;
    }

    private boolean pasteSelectedQuest(boolean withDeps) {
        Quest quest;
        try {
            quest = file.getQuest(QuestObjectBase.parseCodeString(Minecraft.m_91087_().f_91068_.m_90876_()));
        } catch (NumberFormatException e) {
            return false;
        }
        if (quest == null || selectedChapter == null) return false;
        new CopyQuestMessage(quest, selectedChapter, questPanel.questX, questPanel.questY, withDeps).sendToServer();
        return true;
    }
}
