// Stand-in for FTB Quests' TextUtils: quest text (titles, subtitles, description lines) as the screens show it.
package dev.ftb.mods.ftbquests.util;

import net.minecraft.network.chat.Component;

public class TextUtils {
    /** Raw quest text as a component; the stand-in shows it as it is written (no JSON, no formatting codes). */
    public static Component parseRawText(String text) {
        return Component.m_237113_(text);
    }
}
