// Stand-in for Minecraft's Style: a text's colour and its click and hover events; each change gives a new style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
    /** EMPTY */
    public static final Style f_131099_ = new Style(null, null, null);

    private final ChatFormatting color;
    private final ClickEvent clickEvent;
    private final HoverEvent hoverEvent;

    private Style(ChatFormatting color, ClickEvent clickEvent, HoverEvent hoverEvent) {
        this.color = color;
        this.clickEvent = clickEvent;
        this.hoverEvent = hoverEvent;
    }

    /** withColor */
    public Style m_131140_(ChatFormatting color) {
        return new Style(color, clickEvent, hoverEvent);
    }

    /** withClickEvent */
    public Style m_131142_(ClickEvent event) {
        return new Style(color, event, hoverEvent);
    }

    /** withHoverEvent */
    public Style m_131144_(HoverEvent event) {
        return new Style(color, clickEvent, event);
    }

    /** getClickEvent */
    public ClickEvent m_131182_() {
        return clickEvent;
    }
}
