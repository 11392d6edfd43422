/*
 * Keeps a quest hover preview open while the cursor is on a quest or on the preview, and hides it
 * shortly after both are left. Each frame the caller runs beginFrame, the subclass calls observe
 * for any hovered quest, and then draw runs. draw hides the host when nothing was observed this
 * frame, the cursor is outside the preview and the grace time has passed.
 */
package com.calvinix.client.common.preview;

import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import dev.ftb.mods.ftbquests.quest.Quest;

import net.minecraft.client.gui.GuiGraphics;

public abstract class AbstractQuestHoverPreviewController {
    /**
     * How long after the last observe the preview survives a frame with no observation, so a short
     * gap between widgets does not close it.
     */
    private static final long HIDE_GRACE_MILLIS = 20L;

    private final QuestPreviewHost host;
    private boolean observedThisFrame;
    private long lastObservedAt;

    protected AbstractQuestHoverPreviewController(QuestPreviewHost host) {
        this.host = host;
    }

    public final void beginFrame() {
        observedThisFrame = false;
    }

    protected final void observe(Quest quest, int anchorX, int anchorY) {
        observedThisFrame = true;
        lastObservedAt = System.currentTimeMillis();
        host.show(quest, anchorX, anchorY);
    }

    public final void draw(GuiGraphics graphics, Theme theme, int mouseX, int mouseY) {
        if (!host.isShowing()) {
            return;
        }

        boolean insidePreview = host.contains(mouseX, mouseY);
        if (!observedThisFrame && !insidePreview && System.currentTimeMillis() - lastObservedAt > HIDE_GRACE_MILLIS) {
            host.hide();
            return;
        }
        host.draw(graphics, theme, mouseX, mouseY);
    }

    public final boolean mouseScrolled(double delta, int mouseX, int mouseY) {
        if (!host.isShowing()) {
            return false;
        }

        // Scrolls reach the host while a quest is hovered, within the grace time, or when the
        // cursor is over the preview itself.
        boolean recentlyObserved = System.currentTimeMillis() - lastObservedAt <= HIDE_GRACE_MILLIS;
        return (observedThisFrame || recentlyObserved || host.contains(mouseX, mouseY)) && host.mouseScrolled(delta);
    }

    public final boolean mousePressed(MouseButton button, int mouseX, int mouseY) {
        return host.isShowing() && host.contains(mouseX, mouseY) && host.mousePressed(button);
    }
}
