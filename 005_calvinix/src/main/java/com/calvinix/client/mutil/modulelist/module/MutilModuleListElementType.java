/*
 * Registers the chapter-canvas module-list element, tying chapter images whose click matches
 * MutilModuleListCanvas to a MutilModuleListRuntime. Each draw first lets the runtime resync its
 * item from the image's current click, then hands the drawing to MutilCanvasRenderer. Mouse
 * presses go to the runtime along with the element's position, height and the zoom. The menu item
 * lets the user pick an item, builds a new image at the context position, adds it to the chapter
 * and sends the chapter to the server.
 */
package com.calvinix.client.mutil.modulelist.module;

import com.calvinix.client.common.ItemPickerOverlay;
import com.calvinix.client.common.element.canvas.ChapterCanvasElementRuntime;
import com.calvinix.client.common.element.canvas.ChapterCanvasElementType;
import com.calvinix.client.mutil.common.render.MutilCanvasRenderer;

import dev.ftb.mods.ftblibrary.icon.Icons;
import dev.ftb.mods.ftblibrary.ui.ContextMenuItem;
import dev.ftb.mods.ftbquests.net.EditObjectMessage;
import dev.ftb.mods.ftbquests.quest.ChapterImage;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

@SuppressWarnings("null")
public final class MutilModuleListElementType implements ChapterCanvasElementType {
    @Override
    public String id() {
        return "mutil_module_list";
    }

    @Override
    public boolean matches(ChapterImage image) {
        return MutilModuleListCanvas.matches(image);
    }

    @Override
    public ChapterCanvasElementRuntime createRuntime(ChapterImage image) {
        return new MutilModuleListRuntime(image);
    }

    @Override
    public void draw(RenderContext context) {
        // A runtime of any other type is skipped, so nothing is drawn for it.
        if (context.runtime() instanceof MutilModuleListRuntime runtime) {
            // Syncing before each draw picks up click changes, such as those from the edit screen,
            // without building a new runtime.
            runtime.syncItem(context.image());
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
            );
        }
    }

    @Override
    public boolean handleMousePressed(MouseContext context) {
        // A runtime of another type yields false, so the press is reported as not handled.
        return context.runtime() instanceof MutilModuleListRuntime runtime && runtime.mousePressed(
            context.mouseX(),
            context.mouseY(),
            context.button(),
            context.zoom(),
            context.elementX(),
            context.elementY(),
            context.elementHeight()
        );
    }

    @Override
    public boolean blockDefaultLeftClick() {
        // Returns true unconditionally, asking the caller to block its default left-click handling
        // for this element.
        return true;
    }

    @Override
    public boolean suppressAspectRatioWarning() {
        return true;
    }

    @Override
    public Component title(ChapterImage image) {
        // The title is the stored item's name, or the default hammer's name when the click holds
        // no readable item.
        return MutilModuleListCanvas.getItem(image).m_41786_();
    }

    @Override
    public void openEditor(ChapterImage image, Runnable refresh) {
        MutilModuleListCanvas.openEditScreen(image, refresh);
    }

    @Override
    public ContextMenuItem createMenuItem(CreationContext context) {
        // The picker starts from ItemStack.f_41583_. An image is created and the chapter sent only
        // when m_41619_ is false for the pick.
        return new ContextMenuItem(Component.m_237113_("MUtil \u6a21\u5757\u5217\u8868"), Icons.INFO, button -> ItemPickerOverlay.open(context.screen(), ItemStack.f_41583_, stack -> {
            if (!stack.m_41619_()) {
                ChapterImage image = MutilModuleListCanvas.create(context.chapter(), stack, context.x(), context.y());
                context.chapter().addImage(image);
                new EditObjectMessage(context.chapter()).sendToServer();
            }
            // This runs after any pick, so the screen reopens whether or not an image was made.
            context.screen().openGui();
        }));
    }
}
