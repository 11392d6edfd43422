// Stand-in for Minecraft's KeyMapping: a named key binding that counts its presses until they are consumed and knows whether it is held.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import com.mojang.blaze3d.platform.InputConstants;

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

    /** Forge's isActiveAndMatches: the key is this mapping's key. */
    public boolean isActiveAndMatches(InputConstants.Key keyCode) {
        return keyCode.m_84873_() == key;
    }

    /** consumeClick: takes one counted press, if there is one. */
    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    private boolean down;

    /** Stand-in for the game's KeyMapping.set: the key went down or up, for each mapping bound to it. */
    public static void set(int keyCode, boolean down) {
        for (KeyMapping mapping : ALL) {
            if (mapping.key == keyCode) mapping.down = down;
        }
    }

    /** isDown */
    public boolean m_90857_() {
        return down;
    }

    /** getTranslatedKeyMessage: the bound key's name (a letter or digit key by its character). */
    public Component m_90863_() {
        boolean named = key >= '0' && key <= '9' || key >= 'A' && key <= 'Z';
        return Component.m_237113_(named ? String.valueOf((char) key) : "key.keyboard." + key);
    }
}
