/*
 * Encodes a text element into a ChapterImage click string as "fte:text:" + font length + ":" +
 * font id + label, and decodes it back. The length prefix lets both the font id and the label hold
 * colons. For example, font "a:b" with label "Hello" gives "fte:text:3:a:bHello". Setters read the
 * current data, replace one field and write the whole string back through ChapterImageAccessor.
 * Editing opens an FTB config screen on the image, and the chapter is sent to the server on
 * accept.
 */
package com.calvinix.client.mutil.holo;

import com.calvinix.mixin.access.ChapterImageAccessor;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.config.ui.EditConfigScreen;
import dev.ftb.mods.ftbquests.net.EditObjectMessage;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.ChapterImage;

import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;

/**
 * Stores and edits text elements inside chapter images.
 */
public final class MutilChapterCanvas {
    private static final String PREFIX = "fte:text:";
    public static final ResourceLocation DEFAULT_FONT = Minecraft.f_91055_;

    private MutilChapterCanvas() {
    }

    public static Optional<ElementData> getElementData(ChapterImage image) {
        String click = image.getClick();
        if (!click.startsWith(PREFIX)) {
            return Optional.empty();
        }

        String value = click.substring(PREFIX.length());
        int separator = value.indexOf(':');
        // Splits at the first colon, which must come after at least one character of the length.
        // In the example, value "3:a:bHello" has its separator at index 1.
        if (separator <= 0) {
            return Optional.empty();
        }

        try {
            int fontLength = Integer.parseInt(value.substring(0, separator));
            int fontStart = separator + 1;
            int fontEnd = fontStart + fontLength;
            // From the example: fontLength 3, fontStart 2, fontEnd 5. That gives font "a:b", and
            // the rest, "Hello", is the label. A length of zero or less, or one that runs past the
            // end, is rejected; a length that isn't a number lands in the catch below.
            if (fontLength <= 0 || fontEnd > value.length()) {
                return Optional.empty();
            }

            ResourceLocation font = ResourceLocation.m_135820_(value.substring(fontStart, fontEnd));
            // A null result from the ResourceLocation parser also rejects the whole element.
            if (font == null) {
                return Optional.empty();
            }

            return Optional.of(new ElementData(value.substring(fontEnd), font));
        } catch (NumberFormatException exception) {
            return Optional.empty();
        }
    }

    public static void setLabel(ChapterImage image, String label) {
        // The existing font is kept if there is one; otherwise the default font is used, so
        // setLabel also turns a plain image into a text element.
        ResourceLocation font = getElementData(image).map(ElementData::font).orElse(DEFAULT_FONT);
        setElementData(image, new ElementData(label, font));
    }

    public static void setFont(ChapterImage image, ResourceLocation font) {
        // Does nothing on an image that doesn't decode, unlike setLabel.
        getElementData(image).ifPresent(data -> setElementData(image, new ElementData(data.label(), font)));
    }

    private static void setElementData(ChapterImage image, ElementData data) {
        // The label is appended as is, with no escaping; the length prefix alone marks where the
        // font ends.
        String font = data.font().toString();
        ((ChapterImageAccessor) image).fte$setClick(PREFIX + font.length() + ":" + font + data.label());
    }

    public static ChapterImage create(Chapter chapter, String label, double x, double y) {
        ChapterImage image = new ChapterImage(chapter).setPosition(x, y);
        ChapterImageAccessor accessor = (ChapterImageAccessor) image;
        ElementData data = new ElementData(label, DEFAULT_FONT);

        // New elements start at 2×2 with the default font.
        accessor.fte$setWidth(2.0D);
        accessor.fte$setHeight(2.0D);
        setElementData(image, data);
        return image;
    }

    public static void openEditScreen(ChapterImage image, Runnable refresh) {
        // Precondition: the image must decode, or orElseThrow throws NoSuchElementException.
        ElementData data = getElementData(image).orElseThrow();
        // The chapter is sent only on accept, but refresh runs on both accept and cancel.
        ConfigGroup group = new ConfigGroup("ftbquests", accepted -> {
            if (accepted) {
                new EditObjectMessage(image.getChapter()).sendToServer();
            }
            refresh.run();
        }) {
            @Override
            public Component getName() {
                // The title uses the data captured when the screen opened, so edits made during
                // this session don't change it.
                MutableComponent type = Component.m_237113_(" [fte:text]").m_130940_(ChatFormatting.AQUA);
                return Component.m_237119_()
                        .m_7220_(data.component().m_6881_().m_130940_(ChatFormatting.UNDERLINE))
                        .m_7220_(type);
            }
        };

        // The image's fields are nested under the "chapter" then "image" subgroups.
        image.fillConfigGroup(group.getOrCreateSubgroup("chapter").getOrCreateSubgroup("image"));
        new EditConfigScreen(group) {
            public Component getTitle() {
                return group.getName();
            }
        }.openGui();
    }

    public record ElementData(String label, ResourceLocation font) {
        public Component component() {
            return Component.m_237113_(label).m_130938_(style -> style.m_131150_(font));
        }
    }
}
