/*
 * Carries one server-side left click to scripts: the player, what was clicked and where. The click
 * type decides which context fields are set. ENTITY carries the entity, BLOCK carries position and
 * face, and EMPTY carries none. Scripts write back through cancelEvent, which the poster reads
 * once dispatch ends.
 */
package com.qualavel.etstelib.content.event.eventJS;

import dev.latvian.mods.kubejs.event.EventJS;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

public class LeftClickServerSideEventJs extends EventJS {
    public final ServerPlayer serverPlayer;
    public final LeftClickTypes lcType;
    public final LeftClickContext lcContext;
    /**
     * Public and mutable so script handlers can set it; it starts false, and PlayerEventHandler
     * cancels the Forge event only when it is true.
     */
    public boolean cancelEvent = false;
    public LeftClickServerSideEventJs(ServerPlayer serverPlayer,LeftClickTypes lcType,LeftClickContext lcContext){
        this.serverPlayer = serverPlayer;
        this.lcType = lcType;
        this.lcContext = lcContext;
    }
    /**
     * Builds the event for a click on nothing, with all three context fields null.
     */
    public static LeftClickServerSideEventJs empty(ServerPlayer serverPlayer){
        return new LeftClickServerSideEventJs(serverPlayer, LeftClickTypes.EMPTY,new LeftClickServerSideEventJs.LeftClickContext(null, null, null));
    }
    /**
     * The is* helpers let scripts test the click type with a method call instead of comparing enum
     * constants.
     */
    public enum LeftClickTypes{
        ENTITY,BLOCK,EMPTY;
        public boolean isEntity(){
            return this == ENTITY;
        }
        public boolean isBlock(){
            return this == BLOCK;
        }
        public boolean isEmpty(){
            return this == EMPTY;
        }
    }
    /**
     * Any field may be null; which are set depends on the click type, so scripts should check
     * lcType first.
     */
    public static class LeftClickContext{
        @Nullable
        public final Entity entity;
        @Nullable
        public final BlockPos blockPos;
        @Nullable
        public final Direction direction;
        public LeftClickContext(@Nullable Entity entity,@Nullable BlockPos blockPos,@Nullable Direction direction){
            this.entity = entity;
            this.blockPos = blockPos;
            this.direction = direction;
        }
    }
}
