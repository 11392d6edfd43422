/*
 * Draws a chapter image that carries a mutil runtime in place of the image's own rendering. It
 * sets up the pose from the position, the zoom and the image's rotation, draws a marker rectangle
 * only when the quest file can be edited, then lets the runtime draw below the marker. Finally it
 * cancels the callback so the injected method does not continue.
 */
package com.calvinix.client.mutil.common.render;

import com.calvinix.client.mutil.common.AbstractMutilCanvasRuntime;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.ftb.mods.ftblibrary.icon.Color4I;
import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.quest.ChapterImage;

import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class MutilCanvasRenderer {
    private MutilCanvasRenderer() {
    }

    public static void draw(
            ChapterImage chapterImage,
            AbstractMutilCanvasRuntime runtime,
            GuiGraphics graphics,
            int x,
            int y,
            int width,
            int height,
            int mouseX,
            int mouseY,
            int zoom,
            CallbackInfo ci
    ) {
        // Clamped to at least 1 so that neither the marker nor the content offset can be zero or
        // negative.
        int w = Math.max(1, width);
        int h = Math.max(1, height);

        PoseStack pose = graphics.m_280168_();
        float scale = zoom / 16f;

        pose.m_85836_();
        pose.m_252880_(x, y, 0);
        pose.m_85841_(scale, scale, 1);
        pose.m_252781_(Axis.f_252403_.m_252977_((float) chapterImage.getRotation()));

        // The image area only shows as a marker while editing
        if (ClientQuestFile.INSTANCE.canEdit()) {
            Color4I markerColor = chapterImage.getColor().withAlpha(chapterImage.getAlpha());
            markerColor.draw(graphics, 0, 0, w, h);
        }

        // The runtime content sits h below the marker; the same h goes to runtime.draw as
        // contentOffsetY so that focus positions line up with the drawn content.
        pose.m_252880_(0, h, 0);
        runtime.draw(graphics, x, y, mouseX, mouseY, scale, h);
        pose.m_85849_();
        // Cancelling stops the injected method from running its own rendering after this one.
        ci.cancel();
    }
}
