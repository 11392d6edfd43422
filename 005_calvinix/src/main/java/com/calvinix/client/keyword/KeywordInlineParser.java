/*
 * A custom text parser that turns keyword markup properties into a styled, clickable component. A
 * property map without the keyword key returns null. Unreadable properties, or an id that is
 * missing or not a keyword quest, produce red translated error text.
 */
package com.calvinix.client.keyword;

import dev.ftb.mods.ftbquests.quest.QuestObjectBase;

import java.util.Map;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

public final class KeywordInlineParser {
    private KeywordInlineParser() {
    }

    public static Component parse(String rawText, Map<String, String> properties) {
        if (!properties.containsKey(KeywordConstants.PROPERTY)) {
            return null;
        }
        Optional<KeywordReferenceSettings> settings = KeywordReferenceSettings.fromProperties(properties);
        if (settings.isEmpty()) {
            return Component.m_237115_("fte.keyword.invalid").m_130940_(ChatFormatting.RED);
        }
        // settings.get() is only reached after the isEmpty check above, so it cannot throw here.
        return KeywordQuestService.findKeywordQuest(settings.get().questId())
                .map(quest -> createComponent(quest.getTitle().m_6881_(), settings.get()))
                .orElseGet(() -> Component.m_237115_("fte.keyword.missing").m_130940_(ChatFormatting.RED));
    }

    /**
     * A non-empty alias replaces the quest title. The click event carries the quest's code string
     * with the CHANGE_PAGE action. The colour is set only when specialColor is true; otherwise the
     * style keeps no explicit colour.
     */
    private static MutableComponent createComponent(MutableComponent title, KeywordReferenceSettings settings) {
        MutableComponent text = settings.alias().isEmpty() ? title : Component.m_237113_(settings.alias());
        Style style = Style.f_131099_
                .m_131155_(settings.italic())
                .m_131162_(settings.underline())
                .m_131138_(settings.styleMarker())
                .m_131142_(new ClickEvent(ClickEvent.Action.CHANGE_PAGE, QuestObjectBase.getCodeString(settings.questId())));
        if (settings.specialColor()) {
            style = style.m_131148_(TextColor.m_131266_(settings.color()));
        }
        return text.m_130948_(style);
    }
}
