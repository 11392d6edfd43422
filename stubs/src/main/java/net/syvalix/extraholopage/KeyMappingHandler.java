// Stand-in for Extra Holo Page's KeyMappingHandler: its keys to page to the next and previous element.
package net.syvalix.extraholopage;

import org.lwjgl.glfw.GLFW;

import net.minecraft.client.KeyMapping;

public class KeyMappingHandler {
    public static final KeyMapping nextElement = new KeyMapping("key.extraholopage.next_element", GLFW.GLFW_KEY_PAGE_DOWN, "key.categories.extraholopage");
    public static final KeyMapping previousElement = new KeyMapping("key.extraholopage.previous_element", GLFW.GLFW_KEY_PAGE_UP, "key.categories.extraholopage");
}
