// Stand-in for Minecraft's Toast: a notification shown in the screen's corner.
package net.minecraft.client.gui.components.toasts;

public interface Toast {
    /** getToken: toasts of a class with the same token stand for one notification. */
    default Object m_7283_() {
        return null;
    }
}
