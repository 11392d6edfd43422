/*
 * Interface for the widget that displays a quest preview. The controller drives it through show,
 * hide and draw and forwards scroll and click input to it, and contains tests a point against its
 * current bounds.
 */
package com.calvinix.client.common.preview;

import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import dev.ftb.mods.ftbquests.quest.Quest;

import net.minecraft.client.gui.GuiGraphics;

public interface QuestPreviewHost {
    void show(Quest quest, int mouseX, int mouseY);

    void hide();

    boolean isShowing();

    boolean contains(int mouseX, int mouseY);

    void draw(GuiGraphics graphics, Theme theme, int mouseX, int mouseY);

    boolean mouseScrolled(double delta);

    boolean mousePressed(MouseButton button);
}
