/*
 * Lists the panel's extra actions, each tied to a translation key; getDisplayName resolves that
 * key through I18n into the text the popover shows.
 */
package com.telnevan.gui.favorite.widget.control;

import net.minecraft.client.resources.language.I18n;

public enum FavoritePanelAction {
    FULL_COLLAPSE("gui.telnevan.favorite.panel_action.full_collapse"),
    SAVE_LAYOUT("gui.telnevan.favorite.panel_action.save_layout");

    private final String translationKey;

    FavoritePanelAction(String translationKey) {
        this.translationKey = translationKey;
    }

    public String getDisplayName() {
        return I18n.m_118938_(this.translationKey);
    }
}
