// Stand-in for Minecraft's Style: a text's colour, italic and underline, insertion, font and its click and hover events;
// each change gives a new style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;

public final class Style {
    /** EMPTY */
    public static final Style f_131099_ = new Style(null, null, null);

    private final ChatFormatting color;
    private final ClickEvent clickEvent;
    private final HoverEvent hoverEvent;
    private TextColor textColor;
    private Boolean italic;
    private Boolean underlined;
    private String insertion;
    private ResourceLocation font;

    private Style(ChatFormatting color, ClickEvent clickEvent, HoverEvent hoverEvent) {
        this.color = color;
        this.clickEvent = clickEvent;
        this.hoverEvent = hoverEvent;
    }

    /** withColor */
    public Style m_131140_(ChatFormatting color) {
        return keep(new Style(color, clickEvent, hoverEvent));
    }

    /** withClickEvent */
    public Style m_131142_(ClickEvent event) {
        return keep(new Style(color, event, hoverEvent));
    }

    /** withHoverEvent */
    public Style m_131144_(HoverEvent event) {
        return keep(new Style(color, clickEvent, event));
    }

    /** getClickEvent */
    public ClickEvent m_131182_() {
        return clickEvent;
    }

    /** The new style keeps this one's colour, italic, underline, insertion and font. */
    private Style keep(Style changed) {
        changed.textColor = textColor;
        changed.italic = italic;
        changed.underlined = underlined;
        changed.insertion = insertion;
        changed.font = font;
        return changed;
    }

    private Style with(java.util.function.Consumer<Style> change) {
        Style changed = keep(new Style(color, clickEvent, hoverEvent));
        change.accept(changed);
        return changed;
    }

    /** withColor(TextColor) */
    public Style m_131148_(TextColor color) {
        return with(changed -> changed.textColor = color);
    }

    /** withItalic */
    public Style m_131155_(Boolean italic) {
        return with(changed -> changed.italic = italic);
    }

    /** withUnderlined */
    public Style m_131162_(Boolean underlined) {
        return with(changed -> changed.underlined = underlined);
    }

    /** withInsertion */
    public Style m_131138_(String insertion) {
        return with(changed -> changed.insertion = insertion);
    }

    /** withFont */
    public Style m_131150_(ResourceLocation font) {
        return with(changed -> changed.font = font);
    }

    /** getInsertion */
    public String m_131189_() {
        return insertion;
    }

    /** getColor: the RGB colour set, or null. */
    public TextColor m_131135_() {
        return textColor;
    }

    /** isItalic */
    public boolean m_131161_() {
        return italic == Boolean.TRUE;
    }

    /** isUnderlined */
    public boolean m_131171_() {
        return underlined == Boolean.TRUE;
    }
}
