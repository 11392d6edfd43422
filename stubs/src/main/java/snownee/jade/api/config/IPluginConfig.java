// Stand-in for Jade's IPluginConfig: the on/off setting of each provider.
package snownee.jade.api.config;

import net.minecraft.resources.ResourceLocation;

public interface IPluginConfig {
    boolean get(ResourceLocation key);
}
