/*
 * Plugs the paged module list into the quest-description element API. Each method forwards to the
 * matching static method of MutilPagedModuleListDescription. The creation menu item opens the list
 * editor with no items and an empty group name, and its insert consumer receives the finished
 * markup.
 */
package com.calvinix.client.mutil.modulelist;

import com.calvinix.client.common.element.description.QuestDescriptionElementType;

import dev.ftb.mods.ftblibrary.icon.Icons;
import dev.ftb.mods.ftblibrary.ui.ContextMenuItem;
import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftblibrary.util.TooltipList;
import dev.ftb.mods.ftblibrary.util.client.ImageComponent;
import dev.ftb.mods.ftbquests.quest.Quest;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

/**
 * mUtil implementation of the quest-description element API.
 */
public final class MutilPagedModuleListDescriptionElementType implements QuestDescriptionElementType {
    @Override
    public String id() {
        return "mutil_paged_module_list";
    }

    @Override
    public Component parse(String rawText, Map<String, String> properties) {
        // rawText is ignored; only the property value is decoded, and null comes back when this
        // element's property is absent.
        return MutilPagedModuleListDescription.parseComponent(properties);
    }

    @Override
    public boolean matches(ImageComponent component) {
        // Only components registered by parseComponent, and not yet dropped from its weak map,
        // match.
        return MutilPagedModuleListDescription.matches(component);
    }

    @Override
    public int requiredQuestWidth(Quest quest) {
        // Gives 126 when any raw description line is exactly this markup, otherwise 0.
        return MutilPagedModuleListDescription.getRequiredQuestWidth(quest);
    }

    @Override
    public boolean draw(DrawContext context) {
        // False for components this type didn't parse, and then nothing is drawn.
        return MutilPagedModuleListDescription.draw(
                context.component(),
                context.graphics(),
                context.x(),
                context.y(),
                context.mouseX(),
                context.mouseY()
        );
    }

    @Override
    public boolean handleClick(ClickContext context) {
        // The clicked coordinates and the component's position go to the runtime, which always
        // sees a left click.
        return MutilPagedModuleListDescription.handleClick(
                context.component(),
                context.mouseX(),
                context.mouseY(),
                context.x(),
                context.y()
        );
    }

    @Override
    public boolean addMouseOverText(ImageComponent component, TooltipList list) {
        return MutilPagedModuleListDescription.addMouseOverText(component, list);
    }

    @Override
    public void openEditor(Panel parent, ImageComponent component, Consumer<String> saveMarkup) {
        MutilPagedModuleListDescription.openEditor(parent, component, saveMarkup);
    }

    @Override
    public ContextMenuItem createCreationMenuItem(Panel panel, Consumer<String> insertMarkup) {
        // New lists start empty, and the editor hands the caller's insertMarkup markup only when
        // the user accepts with a non-empty encoding.
        return new ContextMenuItem(
                Component.m_237115_("fte.mutil.paged_module_list.description"),
                Icons.INFO,
                button -> MutilPagedModuleListDescription.openListEditor(panel, List.of(), "", insertMarkup)
        );
    }
}
