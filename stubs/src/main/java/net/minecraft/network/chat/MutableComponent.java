// Stand-in for Minecraft's MutableComponent: a literal text, or a translatable key read in the game's language, with a
// style and appended siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;

public class MutableComponent implements Component {
    private final String text;
    private final boolean translatable;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;
    /** Contents other than text (made by create), or null. */
    private ComponentContents contents;

    MutableComponent(String text) {
        this(text, false);
    }

    /** A translatable component keeps its key as its text. */
    MutableComponent(String text, boolean translatable) {
        this(text, translatable, new Object[0]);
    }

    /** A translatable component with arguments, each shown through its %s (a component as its text). */
    MutableComponent(String key, Object[] args) {
        this(key, true, args);
    }

    private MutableComponent(String text, boolean translatable, Object[] args) {
        this.text = text;
        this.translatable = translatable;
        this.args = args;
    }

    /** The text followed by the siblings' text. */
    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(translatable
                ? I18n.m_118938_(text, Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray()) : text);
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    /** append */
    public MutableComponent m_7220_(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    /** withStyle */
    public MutableComponent m_130938_(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }

    /** getSiblings */
    @Override
    public List<Component> m_7360_() {
        return siblings;
    }

    /** getStyle */
    @Override
    public Style m_7383_() {
        return style;
    }

    /** setStyle */
    public MutableComponent m_130948_(Style style) {
        this.style = style;
        return this;
    }

    /** withStyle(ChatFormatting) */
    public MutableComponent m_130940_(ChatFormatting format) {
        style = style.m_131140_(format);
        return this;
    }

    /** Stand-in: the translation key, or null for a literal. */
    public String key() {
        return translatable ? text : null;
    }

    /** create: a component of the given contents, with no text of its own. */
    public static MutableComponent m_237204_(ComponentContents contents) {
        MutableComponent component = new MutableComponent("");
        component.contents = contents;
        return component;
    }

    /** getContents: a translation, a literal text, or what create was given. */
    @Override
    public ComponentContents m_214077_() {
        return contents != null ? contents : translatable ? new TranslatableContents(text, args) : new LiteralContents(text);
    }
}
