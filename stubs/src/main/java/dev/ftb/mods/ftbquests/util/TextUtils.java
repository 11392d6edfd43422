// Stand-in for FTB Quests' TextUtils: quest text (titles, subtitles, description lines) as the screens show it.
package dev.ftb.mods.ftbquests.util;

import dev.ftb.mods.ftblibrary.util.client.ClientTextComponentUtils;
import net.minecraft.network.chat.Component;

public class TextUtils {
    /** Raw quest text as a component, its markup parsed; the stand-in reads no JSON and no formatting codes. */
    public static Component parseRawText(String text) {
        return ClientTextComponentUtils.parse(text);
    }
}
