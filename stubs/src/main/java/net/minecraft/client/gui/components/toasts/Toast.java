// Stand-in for Minecraft's Toast: a notification shown in the screen's corner.
package net.minecraft.client.gui.components.toasts;

public interface Toast {
}
