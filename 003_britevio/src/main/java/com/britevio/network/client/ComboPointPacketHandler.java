/*
 * Applies server updates on the client. A message code picks one of three actions: raise the local
 * player's combo points by the packet value, lower them by it, or add or remove a target entity on
 * the player's revenge list. It is reached from S2CPacket.handle through enqueued work, so it runs
 * after decoding, on the game thread.
 */
package com.britevio.network.client;

import com.britevio.network.packet.S2CPacket;
import com.britevio.util.IComboPointsExtended;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.Entity;

import se.mickelus.tetra.effect.revenge.RevengeTracker;

/**
 * 连击系统客户端数据包处理器
 *
 * 在游戏服务器处理完连击逻辑后，通过数据包对客户端进行同步。
 * 此类负责将服务器的更新应用到客户端的本地状态。
 */
public class ComboPointPacketHandler {

    /**
     * 处理传入的 S2CPacket 数据包（服务器到客户端）
     *
     * @param packet 包含连击更新的传入数据包
     */
    public static void handle(S2CPacket packet) {
        String message =   packet.message;

        int value = packet.value;
        // The player and level are both read before any check, and level may still be null, which
        // only the "r" case tests.
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
                ClientLevel level = Minecraft.m_91087_().f_91073_;
        // 确保当前玩家存在
        if (player == null) {
            return;
        }

        // 添加空值检查
        if (message == null) {
            return;
        }
        // Any message other than "c", "cd" or "r" falls through and changes nothing.
        switch (message) {
            case "c":           IComboPointsExtended.increment(player, value);

                break;
            case "cd":
                IComboPointsExtended.decrement(player, value);
                break;
            case "r":
                // A targetid of -1 is the default from the two-argument S2CPacket constructor,
                // meaning no target was sent, so the entity lookup is skipped.
                if(level!=null &&packet.targetid!=-1) {
                    Entity target = level.m_6815_(packet.targetid);
                    // If no entity with that id is found on the client, nothing happens; value 1
                    // adds, 0 removes, and any other value, such as 2, is ignored.
                    if (target!= null) {
                        if (value == 1) {

                            RevengeTracker.addEnemy(player, target);
                        } else if (value == 0) {
                            RevengeTracker.removeEnemy(player, target);
                        }
                    }
                }break;
        }
    }
}
