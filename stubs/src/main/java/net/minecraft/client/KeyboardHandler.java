// Stand-in for Minecraft's KeyboardHandler: the system clipboard it reads and writes.
package net.minecraft.client;

public class KeyboardHandler {
    private String clipboard = "";

    KeyboardHandler() {
    }

    /** getClipboard */
    public String m_90876_() {
        return clipboard;
    }

    /** setClipboard */
    public void m_90911_(String text) {
        clipboard = text;
    }
}
