/*
 * Adds JEI recipe elements to the chapter canvas. Matching, drawing, clicks and editing are handed
 * to JEIChapterCanvas, JeiRecipeListRenderer and ChapterImageButtonRenderer, and every element
 * gets a fixed size. createMenuItem makes new elements: after an item is picked it creates a
 * ChapterImage at the context position, adds it to the chapter and sends the edited chapter to the
 * server.
 */
package com.calvinix.client.jei;

import com.calvinix.client.common.ChapterImageButtonRenderer;
import com.calvinix.client.common.ItemPickerOverlay;
import com.calvinix.client.common.element.canvas.ChapterCanvasElementRuntime;
import com.calvinix.client.common.element.canvas.ChapterCanvasElementType;
import com.calvinix.client.jei.render.JeiRecipeListRenderer;

import dev.ftb.mods.ftblibrary.icon.Icons;
import dev.ftb.mods.ftblibrary.ui.ContextMenuItem;
import dev.ftb.mods.ftbquests.net.EditObjectMessage;
import dev.ftb.mods.ftbquests.quest.ChapterImage;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class JeiCanvasElementType implements ChapterCanvasElementType {
    @Override
    public String id() {
        return "jei";
    }

    @Override
    public boolean matches(ChapterImage image) {
        return JEIChapterCanvas.isJeiElement(image);
    }

    @Override
    public ChapterCanvasElementRuntime createRuntime(ChapterImage image) {
        // Every JEI element gets a fixed 320 by 240 runtime, whatever the image holds.
        return ChapterCanvasElementRuntime.fixedSize(320, 240);
    }

    @Override
    public void draw(RenderContext context) {
        JeiRecipeListRenderer.drawJei(
                context.image(),
                context.graphics(),
                context.theme(),
                context.x(),
                context.y(),
                context.width(),
                context.height(),
                context.mouseX(),
                context.mouseY(),
                context.zoom(),
                context.taskDetailOpen(),
                context.callback()
        );
    }

    @Override
    public boolean handleMousePressed(MouseContext context) {
        // Only the left button reaches the category click handler; other buttons return false at
        // once.
        return context.button().isLeft()
                && ChapterImageButtonRenderer.handleJeiCategoryClick(
                        context.image(),
                        context.mouseX(),
                        context.mouseY(),
                        context.zoom(),
                        context.elementX(),
                        context.elementY(),
                        context.elementHeight()
                );
    }

    @Override
    public boolean blockInteractionWhileTaskOpen() {
        // Returning true blocks interaction with JEI elements while the task detail is open.
        return true;
    }

    @Override
    public void openEditor(ChapterImage image, Runnable refresh) {
        JEIChapterCanvas.openEditScreen(image, refresh);
    }

    @Override
    public ContextMenuItem createMenuItem(CreationContext context) {
        return new ContextMenuItem(Component.m_237113_("JEI 配方"), Icons.INFO, button -> ItemPickerOverlay.open(context.screen(), ItemStack.f_41583_, stack -> {
            // An element is created only when the picked stack passes this check; the chapter
            // screen is reopened either way.
            if (!stack.m_41619_()) {
                ChapterImage image = JEIChapterCanvas.create(context.chapter(), stack, context.x(), context.y());
                context.chapter().addImage(image);
                // The image is added locally first, then the whole chapter is sent to the server
                // with EditObjectMessage.
                new EditObjectMessage(context.chapter()).sendToServer();
            }
            context.screen().openGui();
        }));
    }
}
