/*
 * Adds a Tetra replacement hint to client item tooltips by reading replacementMap's shared cache.
 * A static flag makes the cache rebuild on the first tooltip of each login session. Logging out
 * clears the flag, so the next tooltip rebuilds the cache from whatever data is loaded at that
 * point.
 */
package com.calravo.tetra.replacement;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;

@Mod.EventBusSubscriber(modid = "calravo", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class replacementTooltipHandler {
    /**
     * Rebuilds the cache from the definitions that are available when this runs. The event
     * argument is not read.
     */
    public static void onLoadComplete(FMLLoadCompleteEvent event) {
        replacementMap.rebuildReplacementCache();
    }
    /**
     * Shared by the logout handler and the tooltip handler. False means the current session has
     * not yet rebuilt the cache.
     */
    private static boolean initialized = false;
    @SubscribeEvent
    public static void onLoggingOut(ClientPlayerNetworkEvent.LoggingOut event) {
        initialized = false;
    }
    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        List<Component> tooltip = event.getToolTip();
        // The first tooltip always triggers one more rebuild after the load-time build. After that
        // the flag stays true until the player logs out, and tooltips only read the cache.
        if (!initialized){
            replacementMap.rebuildReplacementCache();
        }
        initialized = true;

        // The cache is keyed by Item, so this looks up the value of m_41720_. Items that matched
        // no definition give null, and their tooltip is left unchanged.
        String hints = replacementMap.REPLACEMENT_HINT_CACHE.get(stack.m_41720_());

        if (hints != null) {
            tooltip.add(Component.m_237113_("可于加工台改造为: §6" + hints));
        }
    }
}
