// Stand-in for Minecraft's ToastComponent: the toasts waiting to be shown, in the order they came.
package net.minecraft.client.gui.components.toasts;

import java.util.ArrayDeque;
import java.util.Deque;

public class ToastComponent {
    /** Stand-in: what the corner would show, oldest first. */
    public final Deque<Toast> queued = new ArrayDeque<>();

    /** addToast */
    public void m_94922_(Toast toast) {
        queued.add(toast);
    }

    /** getToast: the queued toast of the class with the token, or null. */
    public <T extends Toast> T m_94926_(Class<? extends T> type, Object token) {
        for (Toast toast : queued) {
            if (type.isInstance(toast) && token.equals(toast.m_7283_())) return type.cast(toast);
        }
        return null;
    }
}
