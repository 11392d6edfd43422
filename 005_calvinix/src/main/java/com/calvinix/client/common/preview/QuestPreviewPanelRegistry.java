/*
 * Records which ViewQuestPanel instances are hover previews, as registered by
 * NativeQuestPreviewHost, so isPreviewPanel can tell them apart from other panels.
 */
package com.calvinix.client.common.preview;

import dev.ftb.mods.ftbquests.client.gui.quests.ViewQuestPanel;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class QuestPreviewPanelRegistry {
    /**
     * Weak keys let a panel be garbage collected, and so leave the set, once nothing else refers
     * to it.
     */
    private static final Set<ViewQuestPanel> PREVIEW_PANELS =
            Collections.newSetFromMap(new WeakHashMap<>());

    private QuestPreviewPanelRegistry() {
    }

    public static void register(ViewQuestPanel panel) {
        PREVIEW_PANELS.add(panel);
    }

    public static boolean isPreviewPanel(ViewQuestPanel panel) {
        return PREVIEW_PANELS.contains(panel);
    }
}
