/*
 * Holds the display settings for a keyword reference to a quest and converts them to and from a
 * {keyword:...} markup string. fromProperties rebuilds an instance from a key-value map and falls
 * back, entry by entry, to the same values defaults() uses when a key is missing or unreadable.
 * toMarkup writes the keys that fromProperties reads (keyword, alias64, italic, underline,
 * special_color, color). The alias travels as URL-safe Base64 without padding, so spaces or braces
 * in its text cannot break the space-separated markup.
 */
package com.calvinix.client.keyword;

import dev.ftb.mods.ftbquests.quest.QuestObjectBase;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

public record KeywordReferenceSettings(
        long questId,
        String alias,
        boolean italic,
        boolean underline,
        boolean specialColor,
        int color
) {
    public static KeywordReferenceSettings defaults(long questId) {
        return new KeywordReferenceSettings(
                questId,
                "",
                false,
                true,
                true,
                0xFFAA00
        );
    }

    /**
     * Returns empty when the keyword key is absent or QuestObjectBase.parseHexId yields nothing,
     * so the other keys never produce a result on their own.
     */
    public static Optional<KeywordReferenceSettings> fromProperties(Map<String, String> properties) {
        String keywordRaw = properties.get("keyword");
        if (keywordRaw == null) {
            return Optional.empty();
        }

        Optional<Long> questIdOptional = QuestObjectBase.parseHexId(keywordRaw);
        if (questIdOptional.isEmpty()) {
            return Optional.empty();
        }

        String alias = decodeAlias(properties.getOrDefault("alias64", ""));
        boolean italic = readBoolean(properties, "italic", false);
        boolean underline = readBoolean(properties, "underline", true);
        boolean specialColor = readBoolean(properties, "special_color", true);
        // Every '#' is stripped and the rest is parsed as hex and masked to 24 bits, so "#ff8800"
        // gives 0xFF8800 and "1FF8800" also gives 0xFF8800.
        int color = parseColor(properties.get("color"));
        return Optional.of(new KeywordReferenceSettings(questIdOptional.get(), alias, italic, underline, specialColor, color));
    }

    /**
     * color is masked to its low 24 bits and written as six uppercase hex digits, so 0xFFAA00
     * becomes FFAA00 and parseColor reads it back unchanged; booleans print as true/false, which
     * readBoolean accepts.
     */
    public String toMarkup() {
        return "{keyword:" + QuestObjectBase.getCodeString(this.questId)
                + " alias64:" + encodeAlias(this.alias)
                + " italic:" + this.italic
                + " underline:" + this.underline
                + " special_color:" + this.specialColor
                + " color:" + String.format(Locale.ROOT, "%06X", this.color & 0xFFFFFF)
                + "}";
    }

    public String styleMarker() {
        return "fte:keyword:" + QuestObjectBase.getCodeString(this.questId);
    }

    /**
     * Only an absent key uses the fallback; a present key whose value is anything other than
     * "true" (ignoring case), including a null value, reads as false.
     */
    private static boolean readBoolean(Map<String, String> properties, String key, boolean fallback) {
        if (!properties.containsKey(key)) {
            return fallback;
        }
        return Boolean.parseBoolean(properties.get(key));
    }

    /**
     * Null, empty and any text that Integer.parseUnsignedInt rejects all give 0xFFAA00, the value
     * defaults() uses.
     */
    private static int parseColor(String raw) {
        if (raw == null || raw.isEmpty()) {
            return 0xFFAA00;
        }

        try {
            return Integer.parseUnsignedInt(raw.replace("#", ""), 16) & 0xFFFFFF;
        } catch (NumberFormatException ignored) {
            return 0xFFAA00;
        }
    }

    private static String encodeAlias(String alias) {
        if (alias == null || alias.isEmpty()) {
            return "";
        }
        return Base64.getUrlEncoder().withoutPadding().encodeToString(alias.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Malformed Base64 yields an empty alias instead of an exception, the same result as an absent
     * key.
     */
    private static String decodeAlias(String value) {
        if (value == null || value.isEmpty()) {
            return "";
        }
        try {
            return new String(Base64.getUrlDecoder().decode(value), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException ignored) {
            return "";
        }
    }
}
