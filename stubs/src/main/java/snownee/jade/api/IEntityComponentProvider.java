// Stand-in for Jade's IEntityComponentProvider: adds lines to the tooltip of a looked-at entity.
package snownee.jade.api;

import net.minecraft.resources.ResourceLocation;
import snownee.jade.api.config.IPluginConfig;

public interface IEntityComponentProvider {
    ResourceLocation getUid();

    void appendTooltip(ITooltip tooltip, EntityAccessor accessor, IPluginConfig config);
}
