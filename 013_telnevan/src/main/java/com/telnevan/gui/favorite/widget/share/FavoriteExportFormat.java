/*
 * Lists the three layouts an exported share code can take, each bound to a translation key that
 * getDisplayName passes to I18n on every call rather than storing translated text.
 */
package com.telnevan.gui.favorite.widget.share;

import net.minecraft.client.resources.language.I18n;

public enum FavoriteExportFormat {
    CODE_ONLY("gui.telnevan.favorite.export_format.code_only"), TEXT_WITH_CODE("gui.telnevan.favorite.export_format.text_with_code"),
    CLICKABLE_SHARE("gui.telnevan.favorite.export_format.clickable_share");

    private final String translationKey;

    FavoriteExportFormat(String translationKey) {
        this.translationKey = translationKey;
    }

    public String getDisplayName() {
        return I18n.m_118938_(translationKey);
    }
}
