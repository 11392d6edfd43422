// Stand-in for Summoning Rituals' GameUtils: the altar's messages to the player who used it.
package com.almostreliable.summoningrituals.util;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class GameUtils {
    /** The message of the key, in the colour, to the player (none without one). */
    public static void sendPlayerMessage(@Nullable Player player, String translationKey, ChatFormatting color, Object... args) {
        if (player == null) return;
        player.m_213846_(Component.m_237110_("summoningrituals.message." + translationKey, args).m_130940_(color));
    }
}
