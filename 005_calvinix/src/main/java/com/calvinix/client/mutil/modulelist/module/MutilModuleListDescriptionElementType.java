/*
 * Registers the description module-list element under the id mutil_module_list. Each method of the
 * quest description element interface is forwarded to MutilModuleListDescription, so the map kept
 * there is the one shared state. The creation menu item opens an item picker and inserts markup
 * for the chosen stack.
 */
package com.calvinix.client.mutil.modulelist.module;

import com.calvinix.client.common.ItemPickerOverlay;
import com.calvinix.client.common.element.description.QuestDescriptionElementType;

import dev.ftb.mods.ftblibrary.icon.Icons;
import dev.ftb.mods.ftblibrary.ui.ContextMenuItem;
import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftblibrary.util.TooltipList;
import dev.ftb.mods.ftblibrary.util.client.ImageComponent;
import dev.ftb.mods.ftbquests.quest.Quest;

import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public final class MutilModuleListDescriptionElementType implements QuestDescriptionElementType {
    @Override
    public String id() {
        return "mutil_module_list";
    }

    @Override
    public Component parse(String rawText, Map<String, String> properties) {
        // rawText is unused, so the element's data comes only from the properties map. A null
        // result means there is no item property.
        return MutilModuleListDescription.parseComponent(properties);
    }

    @Override
    public boolean matches(ImageComponent component) {
        return MutilModuleListDescription.matches(component);
    }

    @Override
    public int requiredQuestWidth(Quest quest) {
        return MutilModuleListDescription.getRequiredQuestWidth(quest);
    }

    @Override
    public boolean draw(DrawContext context) {
        return MutilModuleListDescription.draw(context.component(), context.graphics(), context.x(), context.y(), context.mouseX(), context.mouseY());
    }

    @Override
    public boolean addMouseOverText(ImageComponent component, TooltipList list) {
        return MutilModuleListDescription.addMouseOverText(component, list);
    }

    @Override
    public void openEditor(Panel parent, ImageComponent component, Consumer<String> saveMarkup) {
        MutilModuleListDescription.openEditor(parent, component, saveMarkup);
    }

    @Override
    public ContextMenuItem createCreationMenuItem(Panel panel, Consumer<String> insertMarkup) {
        // The label is a translation key. The picker starts from ItemStack.f_41583_, and a pick
        // for which m_41619_ is true inserts nothing.
        return new ContextMenuItem(Component.m_237115_("fte.mutil.module_list.description"), Icons.INFO, button -> ItemPickerOverlay.open(panel, ItemStack.f_41583_, stack -> {
            if (!stack.m_41619_()) {
                insertMarkup.accept(MutilModuleListDescription.createMarkup(stack));
            }
        }));
    }
}
