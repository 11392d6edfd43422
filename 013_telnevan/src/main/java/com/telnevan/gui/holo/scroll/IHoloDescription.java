/*
 * An icon in the holosphere's scroll view that shows a scroll's translated description as its
 * tooltip, and only while the icon has focus. The tooltip field starts null, so a focused icon
 * yields no lines until update has run. Gaining or losing focus only changes the icon's tint.
 */
package com.telnevan.gui.holo.scroll;

import com.google.common.collect.ImmutableList;

import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.tetra.blocks.scroll.ScrollData;
import se.mickelus.tetra.gui.GuiTextures;

/**
 * 9x9 icon whose tooltip, while focused, is the scroll's description. Until update gives it a
 * scroll it has no tooltip.
 */
@ParametersAreNonnullByDefault
public class IHoloDescription extends GuiElement {
    private final GuiTexture icon;

    private List<Component> tooltip;

    public IHoloDescription(int x, int y) {
        super(x, y, 9, 9);
        icon = new GuiTexture(0, 0, 9, 9, 224, 0, GuiTextures.workbench).setColor(0xffffff);
        addChild(icon);
    }

    public IHoloDescription update(ScrollData scrollData) {
        // The key is built from the scroll's key; for example, key "x" reads
        // item.tetra.scroll.x.description. The text is translated once, here, and kept as a
        // literal.
        tooltip = ImmutableList.of(Component.m_237113_(I18n.m_118938_("item.tetra.scroll." + scrollData.key + ".description")));
        return this;
    }

    @Override
    protected void onFocus() {
        icon.setColor(0xffffcc);
    }

    @Override
    protected void onBlur() {
        icon.setColor(0xffffff);
    }

    @Override
    public List<Component> getTooltipLines() {
        if (hasFocus()) {
            return tooltip;
        }
        return null;
    }
}
