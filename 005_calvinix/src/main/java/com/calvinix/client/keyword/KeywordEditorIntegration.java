/*
 * Adds an insert-keyword entry to a context menu. Choosing it lists the keyword quests sorted by
 * title. Picking one opens a settings form seeded with defaults for that quest. Accepting the form
 * passes the generated markup to insertMarkup, and the parent panel's widgets are refreshed
 * whether or not the form was accepted.
 */
package com.calvinix.client.keyword;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.config.ui.EditConfigScreen;
import dev.ftb.mods.ftblibrary.icon.Color4I;
import dev.ftb.mods.ftblibrary.icon.Icons;
import dev.ftb.mods.ftblibrary.ui.ContextMenuItem;
import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftbquests.quest.Quest;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public final class KeywordEditorIntegration {
    private KeywordEditorIntegration() {
    }

    public static ContextMenuItem createMenuItem(Panel panel, Consumer<String> insertMarkup) {
        return new ContextMenuItem(Component.m_237115_("fte.keyword.insert"), Icons.CHAT, button -> openKeywordSelection(panel, insertMarkup));
    }

    /**
     * When there are no keyword quests, a single disabled info entry is shown so the menu is never
     * empty.
     */
    private static void openKeywordSelection(Panel parent, Consumer<String> insertMarkup) {
        List<Quest> keywordQuests = KeywordQuestService.getKeywordQuests();
        List<ContextMenuItem> items = new ArrayList<>();
        for (Quest quest : keywordQuests) {
            items.add(new ContextMenuItem(quest.getTitle(), quest.getIcon(),
                    button -> openSettings(parent, KeywordReferenceSettings.defaults(quest.id), insertMarkup)));
        }
        if (items.isEmpty()) {
            items.add(new ContextMenuItem(Component.m_237115_("fte.keyword.none"), Icons.INFO, null).setEnabled(false));
        }
        parent.getGui().openContextMenu(items);
    }

    private static void openSettings(Panel parent, KeywordReferenceSettings initial, Consumer<String> insertMarkup) {
        // The one-element arrays let the config setter lambdas store values that the accept
        // callback reads later, because captured locals must be effectively final.
        String[] alias = {initial.alias()};
        boolean[] italic = {initial.italic()};
        boolean[] underline = {initial.underline()};
        boolean[] specialColor = {initial.specialColor()};
        Color4I[] color = {Color4I.rgb(initial.color())};

        // On accept, the markup is built from the current array values and the original quest id,
        // which the form cannot change. On cancel nothing is inserted.
        ConfigGroup group = new ConfigGroup("fte.keyword.settings", accepted -> {
            if (accepted) {
                insertMarkup.accept(new KeywordReferenceSettings(initial.questId(), alias[0], italic[0],
                        underline[0], specialColor[0], color[0].rgb()).toMarkup());
            }
            parent.refreshWidgets();
        });
        // The last argument of each add call is the field's default: an empty alias, italic off,
        // underline and special colour on, and DEFAULT_COLOR.
        group.addString("alias", alias[0], value -> alias[0] = value, "")
                .setNameKey("fte.keyword.alias");
        group.addBool("italic", italic[0], value -> italic[0] = value, false)
                .setNameKey("fte.keyword.italic");
        group.addBool("underline", underline[0], value -> underline[0] = value, true)
                .setNameKey("fte.keyword.underline");
        group.addBool("special_color", specialColor[0], value -> specialColor[0] = value, true)
                .setNameKey("fte.keyword.special_color");
        group.addColor("color", color[0], value -> color[0] = value, Color4I.rgb(KeywordConstants.DEFAULT_COLOR))
                .setNameKey("fte.keyword.color");
        // An anonymous subclass used only to give the screen a translated title.
        new EditConfigScreen(group) {
            @Override
            public Component getTitle() {
                return Component.m_237115_("fte.keyword.settings");
            }
        }.setAutoclose(true).openGui();
    }
}
