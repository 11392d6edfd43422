// Stand-in for Extra Holo Page's JECHCompat: text search that JECharacters would extend to pinyin; here a plain
// case-sensitive substring match (pinyin matching is left out, as in the JECharacters stand-in).
package net.syvalix.extraholopage.compat;

public class JECHCompat {
    public static boolean contains(String text, String search) {
        return text != null && search != null && text.contains(search);
    }
}
