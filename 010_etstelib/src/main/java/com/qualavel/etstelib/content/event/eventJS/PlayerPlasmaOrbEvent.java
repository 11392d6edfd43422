/*
 * Script events for a player interacting with a plasma orb entity. Touch, Excite and Hit each have
 * their own handler in EtSTeLibKJSEvents. Touch and Excite differ only in type, so a script can
 * subscribe to one without the others. Hit also carries the HitResult.
 */
package com.qualavel.etstelib.content.event.eventJS;

import com.qualavel.etstelib.content.entity.PlayerPlasmaOrbEntity;

import dev.latvian.mods.kubejs.event.EventJS;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.HitResult;

public class PlayerPlasmaOrbEvent extends EventJS {
    public final Player player;
    public final PlayerPlasmaOrbEntity plasmaOrb;
    public PlayerPlasmaOrbEvent(Player player, PlayerPlasmaOrbEntity plasmaOrb){
        this.player = player;
        this.plasmaOrb = plasmaOrb;
    }
    /**
     * Adds no fields; its type alone selects the handler.
     */
    public static class Touch extends PlayerPlasmaOrbEvent{

        public Touch(Player player, PlayerPlasmaOrbEntity plasmaOrb) {
            super(player, plasmaOrb);
        }
    }
    public static class Excite extends PlayerPlasmaOrbEvent{

        public Excite(Player player, PlayerPlasmaOrbEntity plasmaOrb) {
            super(player, plasmaOrb);
        }
    }
    public static class Hit extends PlayerPlasmaOrbEvent {
        /**
         * Holds the raycast result that triggered the event, so scripts can tell an entity hit
         * from a block hit.
         */
        public final HitResult hitResult;
        public Hit(Player player, PlayerPlasmaOrbEntity plasmaOrb,HitResult hitResult) {
            super(player, plasmaOrb);
            this.hitResult = hitResult;
        }
    }
}
