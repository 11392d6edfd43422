/*
 * Keeps one hover preview controller per quest screen and routes frame, hover, draw, scroll, click
 * and close calls from view panels to it. Only a screen's own main view panel is served; preview
 * panels and panels that are not the screen's viewQuestPanel get nothing. A controller is created
 * only by observe, so the other calls do nothing until something has been hovered.
 */
package com.calvinix.client.keyword;

import com.calvinix.client.common.preview.AbstractQuestHoverPreviewController;
import com.calvinix.client.common.preview.NativeQuestPreviewHost;
import com.calvinix.client.common.preview.QuestPreviewPanelRegistry;

import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.client.gui.quests.ViewQuestPanel;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Style;

public final class KeywordPreviewManager {
    /**
     * The weak keys stop an entry from keeping a discarded screen reachable. close removes the
     * entry earlier when the main panel closes.
     */
    private static final Map<QuestScreen, KeywordHoverPreviewController> CONTROLLERS = new WeakHashMap<>();

    private KeywordPreviewManager() {
    }

    public static boolean isPreviewPanel(ViewQuestPanel panel) {
        return QuestPreviewPanelRegistry.isPreviewPanel(panel);
    }

    public static void beginFrame(ViewQuestPanel source) {
        controllerForMainPanel(source, false).ifPresent(AbstractQuestHoverPreviewController::beginFrame);
    }

    public static void observe(ViewQuestPanel source, Style style, int mouseX, int mouseY) {
        controllerForMainPanel(source, true).ifPresent(controller -> controller.observeStyle(style, mouseX, mouseY));
    }

    public static void draw(ViewQuestPanel source, GuiGraphics graphics, Theme theme) {
        controllerForMainPanel(source, false)
                .ifPresent(controller -> controller.draw(graphics, theme, source.getMouseX(), source.getMouseY()));
    }

    /**
     * Returns false when no controller exists; otherwise it returns the controller's own result.
     * mousePressed works the same way.
     */
    public static boolean mouseScrolled(ViewQuestPanel source, double delta) {
        return controllerForMainPanel(source, false)
                .map(controller -> controller.mouseScrolled(delta, source.getMouseX(), source.getMouseY()))
                .orElse(false);
    }

    public static boolean mousePressed(ViewQuestPanel source, MouseButton button) {
        return controllerForMainPanel(source, false)
                .map(controller -> controller.mousePressed(button, source.getMouseX(), source.getMouseY()))
                .orElse(false);
    }

    public static void close(ViewQuestPanel source) {
        // Uses the same main-panel test as controllerForMainPanel, so preview panels never remove
        // the screen's controller.
        if (!isPreviewPanel(source) && source.getGui() instanceof QuestScreen screen && screen.viewQuestPanel == source) {
            CONTROLLERS.remove(screen);
        }
    }

    /**
     * Checks three conditions in order: the panel is not a preview panel, its gui is a
     * QuestScreen, and it is that screen's current viewQuestPanel. If any check fails the result
     * is empty. With create false, a missing controller also gives empty.
     */
    private static Optional<KeywordHoverPreviewController> controllerForMainPanel(ViewQuestPanel panel, boolean create) {
        if (isPreviewPanel(panel) || !(panel.getGui() instanceof QuestScreen screen) || screen.viewQuestPanel != panel) {
            return Optional.empty();
        }
        KeywordHoverPreviewController controller = CONTROLLERS.get(screen);
        if (controller == null && create) {
            controller = new KeywordHoverPreviewController(new NativeQuestPreviewHost(screen));
            CONTROLLERS.put(screen, controller);
        }
        return Optional.ofNullable(controller);
    }
}
