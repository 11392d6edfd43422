/*
 * Registers a "jei" quest-description element by passing each QuestDescriptionElementType call to
 * the static methods of JEIQuestDescription, unpacking each context object into plain arguments.
 * matches uses JEIQuestDescription's component map, so only components built by parse are claimed.
 * The panel is passed through to draw and to both overlay hooks, so overlays queued while drawing
 * are kept, discarded or drawn per panel.
 */
package com.calvinix.client.jei;

import com.calvinix.client.common.element.description.QuestDescriptionElementType;

import dev.ftb.mods.ftblibrary.icon.Icons;
import dev.ftb.mods.ftblibrary.ui.ContextMenuItem;
import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftblibrary.util.client.ImageComponent;
import dev.ftb.mods.ftbquests.client.gui.quests.ViewQuestPanel;
import dev.ftb.mods.ftbquests.quest.Quest;

import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class JeiDescriptionElementType implements QuestDescriptionElementType {
    @Override
    public String id() {
        return "jei";
    }

    @Override
    public Component parse(String rawText, Map<String, String> properties) {
        // Returns null when the properties lack the fte_jei key, and placeholder text when no
        // stack can be built.
        return JEIQuestDescription.parseComponent(rawText, properties);
    }

    @Override
    public boolean matches(ImageComponent component) {
        return JEIQuestDescription.getData(component).isPresent();
    }

    @Override
    public int requiredQuestWidth(Quest quest) {
        return JEIQuestDescription.getRequiredQuestWidth(quest);
    }

    @Override
    public boolean draw(DrawContext context) {
        // The panel is passed on so that overlays raised while drawing join that panel's queue.
        return JEIQuestDescription.draw(
                context.component(),
                context.graphics(),
                context.x(),
                context.y(),
                context.width(),
                context.height(),
                context.mouseX(),
                context.mouseY(),
                context.panel()
        );
    }

    @Override
    public boolean handleClick(ClickContext context) {
        // The element position goes along with the mouse position, and JEIQuestDescription
        // subtracts it to get local coordinates.
        return JEIQuestDescription.handleClick(
                context.component(),
                context.width(),
                context.mouseX(),
                context.mouseY(),
                context.x(),
                context.y()
        );
    }

    @Override
    public boolean updateDisplaySize(ImageComponent component) {
        // Returns true only when the stored width or height changed.
        return JEIQuestDescription.updateDisplaySize(component);
    }

    @Override
    public void openEditor(Panel parent, ImageComponent component, Consumer<String> saveMarkup) {
        JEIQuestDescription.openEditor(parent, component, saveMarkup);
    }

    @Override
    public ContextMenuItem createCreationMenuItem(Panel panel, Consumer<String> insertMarkup) {
        // New elements are inserted with default settings: RECIPES mode, no recipe type, page 0,
        // no pinned recipe and not compact.
        return new ContextMenuItem(
                Component.m_237115_("fte.description_element.jei"),
                Icons.INFO,
                button -> JEIQuestDescription.openItemPicker(panel, ItemStack.f_41583_, stack -> insertMarkup.accept(JEIQuestDescription.createMarkup(stack)))
        );
    }

    @Override
    public void beginOverlayFrame(ViewQuestPanel panel) {
        // Discards the panel's queued overlays without drawing them.
        JEIQuestDescription.beginOverlayFrame(panel);
    }

    @Override
    public void drawDeferredOverlays(ViewQuestPanel panel) {
        // Runs the panel's queued overlays once, then removes them.
        JEIQuestDescription.drawDeferredOverlays(panel);
    }
}
