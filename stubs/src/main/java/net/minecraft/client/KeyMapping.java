// Stand-in for Minecraft's KeyMapping: a named key binding that counts its presses until they are consumed.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final int key;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.key = keyCode;
        ALL.add(this);
    }

    /** Stand-in for the game's KeyMapping.click: a press of the key counts a click on each mapping bound to it. */
    public static void click(int keyCode) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key == keyCode) mapping.clickCount++;
        }
    }

    /** getName */
    public String m_90860_() {
        return name;
    }

    /** matches: the key code is this mapping's key. */
    public boolean m_90832_(int keysym, int scancode) {
        return keysym == key;
    }

    /** consumeClick: takes one counted press, if there is one. */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
