/*
 * Holds two static key mappings, recycle and release, created when the class first loads; both use
 * the tetra.binding.group category.
 */
package com.britevio;

import net.minecraft.client.KeyMapping;

public class IKeyMappingHandler {
    public static final String bindingGroup = "my.binding.group";
    public static KeyMapping recycle = new KeyMapping("britevio.recycle", 82, "tetra.binding.group");
    public static KeyMapping release = new KeyMapping("britevio.release", 77, "tetra.binding.group");
}
