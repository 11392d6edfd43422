// Stand-in for Mojang's InputConstants: keyboard keys as GLFW names them.
package com.mojang.blaze3d.platform;

public class InputConstants {
    /** getKey: the keyboard key of a GLFW key code. */
    public static Key m_84827_(int keyCode, int scanCode) {
        return new Key(keyCode);
    }

    public static final class Key {
        private final int value;

        Key(int value) {
            this.value = value;
        }

        /** getValue */
        public int m_84873_() {
            return value;
        }
    }
}
