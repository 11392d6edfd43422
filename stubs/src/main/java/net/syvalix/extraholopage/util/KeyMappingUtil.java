// Stand-in for Extra Holo Page's KeyMappingUtil: key mapping helpers.
package net.syvalix.extraholopage.util;

import net.minecraft.client.KeyMapping;

public class KeyMappingUtil {
    /** Whether the mapping's key is held down now. */
    public static boolean isKeyMappingPressed(KeyMapping keyMapping) {
        return keyMapping.m_90857_();
    }
}
