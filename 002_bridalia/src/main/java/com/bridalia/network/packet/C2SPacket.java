/*
 * Carries an int and a string from a client, and on the server the string picks an action. A
 * "curios" message toggles slot activity on the sender's f_36096_ when that object implements
 * WorkbenchContainerAccessor.
 */
package com.bridalia.network.packet;

import com.bridalia.accessor.WorkbenchContainerAccessor;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class C2SPacket {
	public final int value;
	public final String message;

	public C2SPacket(int value) {
		// The literal string "null" stands for no message, and handle ignores it.
		this(value, "null");
	}

	public C2SPacket(int value, String message) {
		this.value = value;
		this.message = message;
	}

	public static void encode(C2SPacket packet, FriendlyByteBuf buf) {
		buf.writeInt(packet.value);
		buf.m_130070_(packet.message);
	}

	public static C2SPacket decode(FriendlyByteBuf buf) {
    // Reads in the same order encode writes: the int first, then the string.
    int buffer = buf.readInt();
    String string = buf.m_130277_();

    return new C2SPacket(buffer, string);
	}

	public static void handle(C2SPacket msg, Supplier<NetworkEvent.Context> ctx) {
		// The work is queued onto the main server thread, and setPacketHandled below runs at once,
		// before the queued work.
		ctx.get().enqueueWork(() -> {
			// Work that needs to be thread-safe (most work)
			ServerPlayer mark = ctx.get().getSender();
			if(mark != null) {
        // Both "null" and "c" are skipped, so only "curios" has any effect.
        if(!msg.message.equals("null") && !msg.message.equals("c")) {
					if(msg.message.equals("curios"))
						if(mark.f_36096_ instanceof WorkbenchContainerAccessor access) {
							// Flips the current state, so each "curios" packet turns the slots on
							// or off, the opposite of before.
							var state = !access.isSlotsActive();
							access.setSlotActive(state);
						}
				}
			}
		});
		ctx.get().setPacketHandled(true);
	}
}
