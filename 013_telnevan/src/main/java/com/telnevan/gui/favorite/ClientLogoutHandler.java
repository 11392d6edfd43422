/*
 * Writes the weapon favorites library to storage when the client player logs out, through a static
 * handler registered on the client-only Forge event bus.
 */
package com.telnevan.gui.favorite;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "telnevan", value = Dist.CLIENT)
public class ClientLogoutHandler {

    @SubscribeEvent
    public static void onClientLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        WeaponFavoriteManager.getInstance().save();
    }
}
