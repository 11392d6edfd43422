/*
 * Shows a quest in a ViewQuestPanel floating beside the cursor. show stores the anchor and reloads
 * the panel only when the quest changes or the preview was hidden, keeping the panel's size from
 * that moment. draw caps that size to the screen, places the panel beside the anchor and flips it
 * to the other side when it would overflow. contains and input use the bounds set by the last
 * draw.
 */
package com.calvinix.client.common.preview;

import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.client.gui.quests.ViewQuestPanel;
import dev.ftb.mods.ftbquests.quest.Quest;

import net.minecraft.client.gui.GuiGraphics;

public final class NativeQuestPreviewHost implements QuestPreviewHost {
    private static final int SCREEN_MARGIN = 6;
    private static final int CURSOR_GAP = 10;

    private final ViewQuestPanel panel;
    private Quest viewedQuest;
    private boolean showing;
    private int anchorX;
    private int anchorY;
    private int naturalWidth;
    private int naturalHeight;

    public NativeQuestPreviewHost(QuestScreen owner) {
        this.panel = new ViewQuestPanel(owner);
        // Raises the z level so the preview draws above the quest screen, and registers the panel
        // so QuestPreviewPanelRegistry.isPreviewPanel recognises it.
        this.panel.setExtraZlevel(1000);
        QuestPreviewPanelRegistry.register(this.panel);
    }

    @Override
    public void show(Quest quest, int mouseX, int mouseY) {
        anchorX = mouseX;
        anchorY = mouseY;
        // Showing the same quest again after hide refreshes its widgets instead of reloading it;
        // in both cases the natural size is read again, with a floor of 1.
        if (viewedQuest != quest || !showing) {
            if (viewedQuest != quest) {
                viewedQuest = quest;
                panel.setViewedQuest(quest);
            } else {
                panel.refreshWidgets();
            }
            naturalWidth = Math.max(1, panel.getWidth());
            naturalHeight = Math.max(1, panel.getHeight());
        }
        showing = true;
    }

    @Override
    public void hide() {
        showing = false;
    }

    @Override
    public boolean isShowing() {
        return showing && viewedQuest != null;
    }

    @Override
    public boolean contains(int mouseX, int mouseY) {
        return isShowing()
                && mouseX >= panel.getX()
                && mouseX < panel.getX() + panel.getWidth()
                && mouseY >= panel.getY()
                && mouseY < panel.getY() + panel.getHeight();
    }

    @Override
    public void draw(GuiGraphics graphics, Theme theme, int mouseX, int mouseY) {
        if (!isShowing()) {
            return;
        }

        // Size is capped at the screen bound minus a margin on each side, and Math.max keeps it at
        // least 1 on tiny screens.
        int width = Math.min(naturalWidth, Math.max(1, panel.getScreen().m_85445_() - SCREEN_MARGIN * 2));
        int height = Math.min(naturalHeight, Math.max(1, panel.getScreen().m_85446_() - SCREEN_MARGIN * 2));
        int x = anchorX + CURSOR_GAP;
        // The -30 lifts the preview above the cursor; the vertical flip below adds it back.
        int y = anchorY + CURSOR_GAP - 30;

        // Example: anchorX 300, width 200 and a horizontal bound of 480 give 310 + 200 = 510,
        // which is more than 474, so x becomes 300 - 10 - 200 = 90, left of the cursor.
        if (x + width > panel.getScreen().m_85445_() - SCREEN_MARGIN) {
            x = anchorX - CURSOR_GAP - width;
        }
        if (y + height > panel.getScreen().m_85446_() - SCREEN_MARGIN) {
            y = anchorY - CURSOR_GAP + 30 - height;
        }

        int maxX = panel.getScreen().m_85445_() - SCREEN_MARGIN - width;
        int maxY = panel.getScreen().m_85446_() - SCREEN_MARGIN - height;
        // The outer Math.max wins when the screen is smaller than the margins plus the panel,
        // pinning it at SCREEN_MARGIN.
        x = Math.max(SCREEN_MARGIN, Math.min(x, maxX));
        y = Math.max(SCREEN_MARGIN, Math.min(y, maxY));

        panel.setPosAndSize(x, y, width, height);
        panel.updateMouseOver(mouseX, mouseY);
        panel.draw(graphics, theme, x, y, width, height);
    }

    @Override
    public boolean mouseScrolled(double delta) {
        return isShowing() && panel.mouseScrolled(delta);
    }

    @Override
    public boolean mousePressed(MouseButton button) {
        return isShowing() && panel.mousePressed(button);
    }
}
