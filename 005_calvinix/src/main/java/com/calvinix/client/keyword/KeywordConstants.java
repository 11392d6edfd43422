/*
 * Shared constants for keyword quests: the tag that marks a quest, the markup property key, the
 * style marker prefix and the default colour.
 */
package com.calvinix.client.keyword;

public final class KeywordConstants {
    public static final String QUEST_TAG = "fte_keyword";
    public static final String PROPERTY = "keyword";
    public static final String STYLE_MARKER_PREFIX = "fte:keyword:";
    public static final int DEFAULT_COLOR = 0xFFAA00;

    private KeywordConstants() {
    }
}
