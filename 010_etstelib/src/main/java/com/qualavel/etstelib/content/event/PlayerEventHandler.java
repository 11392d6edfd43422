/*
 * Turns player left clicks into the KubeJS script event LEFT_CLICK_SERVER and lets scripts cancel
 * them. The class subscribes to the Forge event bus. Entity attacks and the start of a block click
 * are handled on the server: each builds a LeftClickServerSideEventJs, posts it, and cancels the
 * Forge event if a script set cancelEvent. A click on empty air is only acted on by the logical
 * client, which sends a PLeftClickEmptyC2S packet to the server.
 */
package com.qualavel.etstelib.content.event;

import com.qualavel.etstelib.content.event.eventJS.EtSTeLibKJSEvents;
import com.qualavel.etstelib.content.event.eventJS.LeftClickServerSideEventJs;
import com.qualavel.etstelib.network.EtSTeLibPacketHandler;
import com.qualavel.etstelib.network.packet.PLeftClickEmptyC2S;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PlayerEventHandler {
    @SubscribeEvent
    public static void onPlayerAttack(AttackEntityEvent event){
        // ServerPlayer exists only on the logical server, so this check skips the client's copy of
        // the event.
        if(event.getEntity() instanceof ServerPlayer serverPlayer){
            // Only the attacked entity goes into the context; block position and face are null.
            LeftClickServerSideEventJs eventJs = new LeftClickServerSideEventJs(serverPlayer, LeftClickServerSideEventJs.LeftClickTypes.ENTITY,new LeftClickServerSideEventJs.LeftClickContext(event.getTarget(),null,null));
            EtSTeLibKJSEvents.LEFT_CLICK_SERVER.post(eventJs);
            // The flag is read after post returns, so a script must set it during dispatch;
            // cancelling AttackEntityEvent stops the attack.
            if(eventJs.cancelEvent){
                event.setCanceled(true);
            }
        }
    }
    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event){
        if(event.getEntity() instanceof ServerPlayer serverPlayer){
            // Other actions are ignored, so one block click posts one script event, at its start.
            if(event.getAction()== PlayerInteractEvent.LeftClickBlock.Action.START){
                LeftClickServerSideEventJs eventJs = new LeftClickServerSideEventJs(serverPlayer, LeftClickServerSideEventJs.LeftClickTypes.BLOCK,new LeftClickServerSideEventJs.LeftClickContext(null, event.getPos(), event.getFace()));
                EtSTeLibKJSEvents.LEFT_CLICK_SERVER.post(eventJs);
                if(eventJs.cancelEvent){
                    event.setCanceled(true);
                }
            }
        }
    }
    @SubscribeEvent
    public static void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty event){
        // The server never sees this click directly, so the client forwards it as a packet with no
        // payload.
        if(event.getSide()== LogicalSide.CLIENT){
            EtSTeLibPacketHandler.sendToServer(new PLeftClickEmptyC2S());
        }
    }
}
