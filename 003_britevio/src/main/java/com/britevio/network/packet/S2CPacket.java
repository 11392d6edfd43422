/*
 * Carries a server-to-client update made of an int value, a string code and a target entity id,
 * written and read in that order. handle queues ComboPointPacketHandler.handle on the client's
 * game thread and marks the packet handled at once.
 */
package com.britevio.network.packet;

import com.britevio.network.client.ComboPointPacketHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class S2CPacket {
    public final int value;
    public final String message;
    public final int targetid;

    public S2CPacket(int value, String message) {
        // -1 marks "no target", which the client handler checks before looking up an entity.
        this(value, message, -1);
    }

    public S2CPacket(int value, String message, int targetid) {
        this.value = value;
        this.message = message;
        this.targetid=targetid;
    }

    /**
     * Field order here must stay identical to decode: value, message, targetid.
     */
    public static void encode(S2CPacket packet, FriendlyByteBuf buffer) {
        buffer.writeInt(packet.value);
        buffer.m_130070_(packet.message);
        buffer.writeInt(packet.targetid);
    }

    public static S2CPacket decode(FriendlyByteBuf buffer) {
        return new S2CPacket(buffer.readInt(), buffer.m_130277_(), buffer.readInt());
    }

    public static void handle(S2CPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> ComboPointPacketHandler.handle(packet));
        ctx.get().setPacketHandled(true);
    }
}
