/*
 * Server-side helpers that send a PSwingHandS2C to one player through
 * EtSTeLibPacketHandler.sendToPlayer.
 */
package com.qualavel.etstelib.util;

import com.qualavel.etstelib.network.EtSTeLibPacketHandler;
import com.qualavel.etstelib.network.packet.PSwingHandS2C;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;

public class ProxyUtil {
    public static void serverSwingHand(ServerPlayer serverPlayer, InteractionHand hand,boolean resetAttackStrength){
        EtSTeLibPacketHandler.sendToPlayer(new PSwingHandS2C(hand,resetAttackStrength),serverPlayer);
    }
    /**
     * Short form that always sends resetAttackStrength as true.
     */
    public static void serverSwingHand(ServerPlayer serverPlayer, InteractionHand hand){
        serverSwingHand(serverPlayer,hand,true);
    }


}
