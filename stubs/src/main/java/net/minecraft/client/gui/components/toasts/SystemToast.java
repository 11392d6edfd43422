// Stand-in for Minecraft's SystemToast: a toast with a title and a message; one of each id is shown at a time.
package net.minecraft.client.gui.components.toasts;

import net.minecraft.network.chat.Component;

public class SystemToast implements Toast {
    private final SystemToastIds id;
    public Component title;
    public Component message;

    private SystemToast(SystemToastIds id, Component title, Component message) {
        this.id = id;
        this.title = title;
        this.message = message;
    }

    /** getToken */
    @Override
    public Object m_7283_() {
        return id;
    }

    /** addOrUpdate: the toast of this id shows the new title and message, or a new one is queued. */
    public static void m_94855_(ToastComponent toasts, SystemToastIds id, Component title, Component message) {
        SystemToast toast = toasts.m_94926_(SystemToast.class, id);
        if (toast == null) {
            toasts.m_94922_(new SystemToast(id, title, message));
        } else {
            toast.title = title;
            toast.message = message;
        }
    }

    public enum SystemToastIds {
        PERIODIC_NOTIFICATION
    }
}
