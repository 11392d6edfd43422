/*
 * Cancelable event holding the player who opened the wheel. The server posts it when an open
 * packet arrives and does not act on whether it was canceled.
 */
package org.hp.rogueskills.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * 技能轮盘打开事件；玩家打开轮盘时在服务端触发。
 */
@Cancelable
public class SkillWheelOpenEvent extends Event {
    private final Player player;

    public SkillWheelOpenEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
