// Stand-in for FTB Library's ClientTextComponentUtils: rich text as quest screens show it. Text in braces is markup:
// space-separated key:value properties, handed to the custom parsers in the order they were added; the first one that
// makes a component gives it, else the braces stay as text. The rest is plain text.
package dev.ftb.mods.ftblibrary.util.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import standin.Loader;

public class ClientTextComponentUtils {
    private static final List<CustomComponentParser> CUSTOM_PARSERS = new ArrayList<>();

    @FunctionalInterface
    public interface CustomComponentParser {
        /** The component for the markup (its text between the braces and its properties), or null for none. */
        Component parse(String text, Map<String, String> properties);
    }

    /** The start lists each parser under the mod of the class that added it. */
    public static void addCustomParser(CustomComponentParser parser) {
        CUSTOM_PARSERS.add(parser);
        String owner = parser.getClass().getName().replaceAll("\\$\\$Lambda.*", "");
        Loader.record(Loader.modIdOf(owner), "text parser", "from " + owner.substring(owner.lastIndexOf('.') + 1));
    }

    public static Component parse(String string) {
        MutableComponent out = Component.m_237119_();
        int at = 0;
        while (at < string.length()) {
            int open = string.indexOf('{', at);
            int close = open < 0 ? -1 : string.indexOf('}', open);
            if (close < 0) {
                out.m_7220_(Component.m_237113_(string.substring(at)));
                break;
            }
            if (open > at) out.m_7220_(Component.m_237113_(string.substring(at, open)));
            out.m_7220_(markup(string.substring(open + 1, close)));
            at = close + 1;
        }
        return out;
    }

    private static Component markup(String text) {
        Map<String, String> properties = new LinkedHashMap<>();
        for (String part : text.split(" ")) {
            int colon = part.indexOf(':');
            if (!part.isEmpty()) properties.put(colon < 0 ? part : part.substring(0, colon), colon < 0 ? "" : part.substring(colon + 1));
        }
        for (CustomComponentParser parser : CUSTOM_PARSERS) {
            Component component = parser.parse(text, properties);
            if (component != null) return component;
        }
        return Component.m_237113_("{" + text + "}");
    }
}
