// Stand-in for FTB Quests' ViewQuestPanel: the viewed quest over the grid. It shows the title, a colour bar, the guide
// button (with a guide page), the tasks and rewards, the description (a text field a line, an image widget for a line
// that is an image) and buttons to the dependencies, at least 200 wide; the text scrolls under the wheel. In the editor
// a click on a description line edits the description there, in the multiline editor.
package dev.ftb.mods.ftbquests.client.gui.quests;

import java.util.ArrayList;
import java.util.List;

import dev.ftb.mods.ftblibrary.icon.Color4I;
import dev.ftb.mods.ftblibrary.icon.Icons;
import dev.ftb.mods.ftblibrary.ui.BlankPanel;
import dev.ftb.mods.ftblibrary.ui.ColorWidget;
import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftblibrary.ui.SimpleTextButton;
import dev.ftb.mods.ftblibrary.ui.TextField;
import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftblibrary.ui.Widget;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import dev.ftb.mods.ftblibrary.util.client.ImageComponent;
import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.client.gui.ImageComponentWidget;
import dev.ftb.mods.ftbquests.client.gui.MultilineTextEditorScreen;
import dev.ftb.mods.ftbquests.net.EditObjectMessage;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObject;
import dev.ftb.mods.ftbquests.quest.reward.Reward;
import dev.ftb.mods.ftbquests.quest.task.Task;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class ViewQuestPanel extends Panel {
    private final QuestScreen questScreen;
    private Quest quest;
    private BlankPanel panelTasks;
    private BlankPanel panelRewards;
    private BlankPanel panelText;
    private final List<Widget> descriptionLines = new ArrayList<>();
    private int textHeight;

    public ViewQuestPanel(QuestScreen questScreen) {
        super(questScreen);
        this.questScreen = questScreen;
    }

    public Quest getViewedQuest() {
        return quest;
    }

    public void setViewedQuest(Quest quest) {
        if (this.quest != quest) {
            this.quest = quest;
            refreshWidgets();
        }
    }

    public boolean canEdit() {
        return quest != null && ClientQuestFile.INSTANCE.canEdit();
    }

    @Override
    public void addWidgets() {
        descriptionLines.clear();
        setSize(0, 0);
        if (quest == null) return;
        int w = Math.max(200, Minecraft.m_91087_().f_91062_.m_92895_(quest.getTitle().getString()) + 20);
        BlankPanel panelContent = new BlankPanel(this);
        add(panelContent);
        panelTasks = new BlankPanel(panelContent);
        panelRewards = new BlankPanel(panelContent);
        panelText = new BlankPanel(panelContent);
        TextField title = new TextField(panelContent).setText(quest.getTitle());
        title.setPosAndSize(4, 2, w - 8, 13);
        panelContent.add(title);
        panelContent.add(new ColorWidget(panelContent, Color4I.rgb(0x5555FF)).setPosAndSize(4, 16, w - 8, 1));
        if (!quest.getGuidePage().isEmpty()) panelContent.add(new OpenInGuideButton(panelContent));
        panelContent.add(panelTasks);
        panelContent.add(panelRewards);
        panelContent.add(panelText);
        int x = 0;
        for (Task task : quest.getTasks()) panelTasks.add(SimpleTextButton.create(panelTasks, task.getTitle(), task.getIcon(), b -> { }).setPos(x++ * 20, 0));
        x = 0;
        for (Reward reward : quest.getRewards()) panelRewards.add(SimpleTextButton.create(panelRewards, reward.getTitle(), reward.getIcon(), b -> { }).setPos(x++ * 20, 0));
        int y = 0;
        for (Component line : quest.getDescription()) {
            ImageComponent image = imageOf(line);
            Widget widget = image != null ? new ImageComponentWidget(panelText, image) : new TextField(panelText).setMaxWidth(w - 8).setText(line);
            widget.setPos(0, y);
            y += widget.height;
            panelText.add(widget);
            descriptionLines.add(widget);
        }
        textHeight = y;
        panelTasks.setPosAndSize(4, 20, w / 2 - 6, 20);
        panelRewards.setPosAndSize(w / 2 + 2, 20, w / 2 - 6, 20);
        panelText.setPosAndSize(4, 45, w - 8, y);
        boolean dependencies = quest.streamDependencies().findAny().isPresent();
        add(SimpleTextButton.create(this, Component.m_237115_(dependencies ? "ftbquests.gui.view_dependencies" : "ftbquests.gui.no_dependencies"),
                Icons.INFO, b -> quest.streamDependencies().filter(Quest.class::isInstance).findFirst().ifPresent(dep -> questScreen.viewQuest((Quest) dep)))
                .setPosAndSize(w - 20, 2, 16, 16));
        panelContent.setPosAndSize(0, 0, w, 49 + y);
        setPosAndSize((questScreen.width - w) / 2, (questScreen.height - 49 - y) / 2, w, 49 + y);
    }

    /** The image a line holds (in it or its siblings, at any depth), or null. */
    private static ImageComponent imageOf(Component line) {
        if (line.m_214077_() instanceof ImageComponent image) return image;
        return line.m_7360_().stream().map(ViewQuestPanel::imageOf).filter(image -> image != null).findFirst().orElse(null);
    }

    @Override
    public void draw(GuiGraphics graphics, Theme theme, int x, int y, int w, int h) {
        if (quest == null) return;
        Color4I.rgb(0x101010).draw(graphics, x, y, w, h);
        super.draw(graphics, theme, x, y, w, h);
    }

    /** The wheel scrolls the description, 10 a notch, within its height. */
    @Override
    public boolean mouseScrolled(double scroll) {
        if (quest == null || !isMouseOver()) return false;
        int top = 45 - Math.max(0, textHeight - (height - 49));
        panelText.posY = Math.max(top, Math.min(45, panelText.posY + (int) (scroll * 10)));
        return true;
    }

    /** The panel takes the clicks over it; in the editor, one on a description line edits it. A click outside closes it. */
    @Override
    public boolean mousePressed(MouseButton button) {
        if (quest == null) return false;
        if (!isMouseOver()) {
            setViewedQuest(null);
            return false;
        }
        if (super.mousePressed(button)) return true;
        if (canEdit()) {
            for (int line = 0; line < descriptionLines.size(); line++) {
                Widget widget = descriptionLines.get(line);
                if (widget.isMouseOver()) editDescLine0(widget, line, widget instanceof ImageComponentWidget image ? image.getComponent() : null);
            }
        }
        return true;
    }

    /** Edits the description in the multiline editor at the line; accepted, the quest goes to the server. Then the book comes back. */
    private void editDescLine0(Widget clicked, int line, Object extra) {
        new MultilineTextEditorScreen(Component.m_237115_("ftbquests.gui.edit_description"), quest.getRawDescription(), accepted -> {
            if (accepted) new EditObjectMessage(quest).sendToServer();
            questScreen.openGui();
        }).setCursorLine(line).openGui();
    }

    @Override
    public void onClosed() {
        super.onClosed();
    }

    /** Opens the quest's guide page (the stand-in has no guide). */
    public class OpenInGuideButton extends SimpleTextButton {
        OpenInGuideButton(Panel panel) {
            super(panel, Component.m_237115_("ftbquests.gui.open_in_guide"), Icons.INFO);
        }

        @Override
        public void onClicked(MouseButton button) {
        }
    }
}
