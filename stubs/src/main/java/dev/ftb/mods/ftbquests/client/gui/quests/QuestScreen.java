// Stand-in for FTB Quests' QuestScreen: the quest book with a chapter's grid. In the editor, Ctrl+C copies the one
// selected quest or link (its id), Ctrl+V pastes the copied quest at the cursor (Shift: without its dependencies).
package dev.ftb.mods.ftbquests.client.gui.quests;

import java.util.ArrayList;
import java.util.List;

import dev.ftb.mods.ftblibrary.icon.Icons;
import dev.ftb.mods.ftblibrary.ui.BaseScreen;
import dev.ftb.mods.ftblibrary.ui.input.Key;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.client.gui.CustomToast;
import dev.ftb.mods.ftbquests.net.CopyQuestMessage;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.Movable;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObject;
import dev.ftb.mods.ftbquests.quest.QuestObjectBase;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

public class QuestScreen extends BaseScreen {
    private final ClientQuestFile file;
    Chapter selectedChapter;
    final List<Movable> selectedObjects = new ArrayList<>();
    public final QuestPanel questPanel;

    public QuestScreen(ClientQuestFile file) {
        this.file = file;
        questPanel = new QuestPanel(this);
    }

    public void selectChapter(Chapter chapter) {
        selectedChapter = chapter;
        selectedObjects.clear();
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
    public boolean mousePressed(MouseButton button) {
        return questPanel.mousePressed(button);
    }

    @Override
    public boolean keyPressed(Key key) {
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
