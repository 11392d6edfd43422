// Stand-in for FTB Quests' ChapterImageButton: a chapter image on the grid. It draws the image (its colour at its alpha),
// tests the cursor over its area, is left out of drawing when outside the panel, shows what a click on it opens in its
// tooltip (in the editor); a left click opens that (a quest's id views the quest), a right click in the editor edits the
// image, and the chapter goes to the server.
package dev.ftb.mods.ftbquests.client.gui.quests;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.config.ui.EditConfigScreen;
import dev.ftb.mods.ftblibrary.ui.Button;
import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import dev.ftb.mods.ftblibrary.util.TooltipList;
import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.net.EditObjectMessage;
import dev.ftb.mods.ftbquests.quest.ChapterImage;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;

public class ChapterImageButton extends Button {
    public final ChapterImage chapterImage;

    public ChapterImageButton(QuestPanel panel, ChapterImage image) {
        super(panel, Component.m_237119_(), image.getColor());
        chapterImage = image;
    }

    @Override
    public boolean checkMouseOver(int mouseX, int mouseY) {
        return super.checkMouseOver(mouseX, mouseY);
    }

    @Override
    public boolean collidesWith(int x, int y, int w, int h) {
        return super.collidesWith(x, y, w, h);
    }

    @Override
    public void draw(GuiGraphics graphics, Theme theme, int x, int y, int w, int h) {
        chapterImage.getColor().withAlpha(chapterImage.getAlpha()).draw(graphics, x, y, w, h);
    }

    @Override
    public void addMouseOverText(TooltipList list) {
        if (ClientQuestFile.INSTANCE.canEdit() && !chapterImage.getClick().isEmpty()) list.add(Component.m_237113_(chapterImage.getClick()));
    }

    @Override
    public void onClicked(MouseButton button) {
        if (button.isLeft() && !chapterImage.getClick().isEmpty()) {
            getGui().handleClick(new ClickEvent(ClickEvent.Action.CHANGE_PAGE, chapterImage.getClick()));
        } else if (button == MouseButton.RIGHT && ClientQuestFile.INSTANCE.canEdit()) {
            ConfigGroup group = new ConfigGroup("ftbquests", accepted -> {
                if (accepted) new EditObjectMessage(chapterImage.getChapter()).sendToServer();
                getGui().openGui();
            });
            chapterImage.fillConfigGroup(group.getOrCreateSubgroup("chapter").getOrCreateSubgroup("image"));
            new EditConfigScreen(group).openGui();
        }
    }
}
