/*
 * Reacts to the text style under the mouse. When the string read from the style starts with the
 * keyword marker prefix, the rest is parsed as a hex quest id. If that id names a keyword quest,
 * the inherited observe is called with the mouse position.
 */
package com.calvinix.client.keyword;

import com.calvinix.client.common.preview.AbstractQuestHoverPreviewController;
import com.calvinix.client.common.preview.QuestPreviewHost;

import dev.ftb.mods.ftbquests.quest.QuestObjectBase;

import net.minecraft.network.chat.Style;

public final class KeywordHoverPreviewController extends AbstractQuestHoverPreviewController {
    public KeywordHoverPreviewController(QuestPreviewHost host) {
        super(host);
    }

    public void observeStyle(Style style, int mouseX, int mouseY) {
        String insertion = style == null ? null : style.m_131189_();
        // A null style, a missing string or a different prefix leaves the controller untouched. So
        // does an unparsable id or a quest without the keyword tag.
        if (insertion == null || !insertion.startsWith(KeywordConstants.STYLE_MARKER_PREFIX)) {
            return;
        }
        String questCode = insertion.substring(KeywordConstants.STYLE_MARKER_PREFIX.length());
        QuestObjectBase.parseHexId(questCode)
                .flatMap(KeywordQuestService::findKeywordQuest)
                .ifPresent(quest -> observe(quest, mouseX, mouseY));
    }
}
