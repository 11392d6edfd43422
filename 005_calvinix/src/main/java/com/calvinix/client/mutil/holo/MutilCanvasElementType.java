/*
 * Adds a text element to chapter canvases, stored in a chapter image's click string and read back
 * through MutilChapterCanvas.getElementData. Images whose click string decodes are matched, and
 * each one gets its own MutilCanvasRuntime. Drawing and mouse presses go to MutilCanvasRenderer or
 * to that runtime, but only when the runtime passed in is of this type. The creation menu asks for
 * a label in an overlay. On accept it builds an image at the clicked position, adds it to the
 * chapter and sends the chapter to the server.
 */
package com.calvinix.client.mutil.holo;

import com.calvinix.client.common.element.canvas.ChapterCanvasElementRuntime;
import com.calvinix.client.common.element.canvas.ChapterCanvasElementType;
import com.calvinix.client.mutil.common.render.MutilCanvasRenderer;

import dev.ftb.mods.ftblibrary.config.StringConfig;
import dev.ftb.mods.ftblibrary.config.ui.EditStringConfigOverlay;
import dev.ftb.mods.ftblibrary.icon.Icons;
import dev.ftb.mods.ftblibrary.ui.ContextMenuItem;
import dev.ftb.mods.ftbquests.net.EditObjectMessage;
import dev.ftb.mods.ftbquests.quest.ChapterImage;

import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;

/**
 * mUtil implementation of the chapter canvas element API.
 */
public final class MutilCanvasElementType implements ChapterCanvasElementType {
    @Override
    public String id() {
        return "mutil";
    }

    @Override
    public boolean matches(ChapterImage image) {
        return MutilChapterCanvas.getElementData(image).isPresent();
    }

    @Override
    public ChapterCanvasElementRuntime createRuntime(ChapterImage image) {
        return new MutilCanvasRuntime();
    }

    @Override
    public void draw(RenderContext context) {
        // Runtimes built by other element types fail this check, so the image is skipped without
        // drawing.
        if (!(context.runtime() instanceof MutilCanvasRuntime runtime)) {
            return;
        }
        // The decoded data only gates drawing here: the renderer gets the image itself, so nothing
        // is drawn once the click string no longer decodes.
        MutilChapterCanvas.getElementData(context.image()).ifPresent(data ->
                MutilCanvasRenderer.draw(
                        context.image(),
                        runtime,
                        context.graphics(),
                        context.x(),
                        context.y(),
                        context.width(),
                        context.height(),
                        context.mouseX(),
                        context.mouseY(),
                        context.zoom(),
                        context.callback()
                )
        );
    }

    @Override
    public boolean handleMousePressed(MouseContext context) {
        // False when the runtime is of another type; otherwise the runtime's own answer from
        // mousePressed is returned as is.
        return context.runtime() instanceof MutilCanvasRuntime runtime
                && runtime.mousePressed(
                        context.mouseX(),
                        context.mouseY(),
                        context.button(),
                        context.zoom(),
                        context.elementX(),
                        context.elementY(),
                        context.elementHeight()
                );
    }

    /**
     * This flag and the aspect-ratio flag below take no image, so they hold for every matched
     * element alike.
     */
    @Override
    public boolean blockDefaultLeftClick() {
        return true;
    }

    @Override
    public boolean suppressAspectRatioWarning() {
        return true;
    }

    @Override
    public Component title(ChapterImage image) {
        // The title is the label styled with its stored font, or null when the image no longer
        // decodes.
        return MutilChapterCanvas.getElementData(image)
                .map(data -> data.component())
                .orElse(null);
    }

    @Override
    public void openEditor(ChapterImage image, Runnable refresh) {
        MutilChapterCanvas.openEditScreen(image, refresh);
    }

    @Override
    public ContextMenuItem createMenuItem(CreationContext context) {
        return new ContextMenuItem(Component.m_237115_("fte.chapter_text"), Icons.CHAT, button -> {
            // The pattern needs at least one character, and the blank check at accept time also
            // rejects labels made only of whitespace.
            StringConfig config = new StringConfig(Pattern.compile(".+"));
            EditStringConfigOverlay<String> overlay = new EditStringConfigOverlay<>(
                    context.screen(),
                    config,
                    accepted -> {
                        // The label is read from the config after the overlay writes it, not from
                        // the callback argument, which only says whether the user accepted.
                        String label = config.getValue();
                        if (accepted && label != null && !label.isBlank()) {
                            // The new image is placed at the context coordinates with the default
                            // font and a 2×2 size (see MutilChapterCanvas.create).
                            ChapterImage image = MutilChapterCanvas.create(
                                    context.chapter(),
                                    label,
                                    context.x(),
                                    context.y()
                            );
                            context.chapter().addImage(image);
                            // The image is added locally first, then the whole chapter is sent, so
                            // the server receives the chapter with the new image in it.
                            new EditObjectMessage(context.chapter()).sendToServer();
                        }
                        // The screen is reopened whether the overlay was accepted or cancelled.
                        context.screen().openGui();
                    },
                    Component.m_237115_("fte.chapter_text")
            ).atMousePosition();
            // Width and extra z-level are set after atMousePosition and before the overlay is
            // pushed as a modal panel.
            overlay.setWidth(180);
            overlay.setExtraZlevel(600);
            context.screen().pushModalPanel(overlay);
        });
    }
}
