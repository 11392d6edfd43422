/*
 * Carries a request from client to server as an int and a string code. On the server, the code
 * chooses between recycling the held item, adding or removing combo points, and releasing a
 * modular held item as a throw. encode writes the int and then the string, and decode reads them
 * back in that order. handle defers the work to the server's game thread and marks the packet
 * handled at once.
 */
package com.britevio.network.packet;

import com.britevio.effect.mythrowing;
import com.britevio.effect.recycle;
import com.britevio.util.IComboPointsExtended;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import se.mickelus.tetra.items.modular.ItemModularHandheld;

public class C2SPacket {
    /**
     * The meaning depends on message: a point count for "c" and "cd", a use time for
     * "auto_release"; the "null" branch does not read it.
     */
    public final int value;
    public final String message;

    public C2SPacket(int keyId) {
        // The literal string "null" is the default code and selects the recycle branch; it is a
        // real string, not a null reference.
        this(keyId, "null");
    }

    public C2SPacket(int keyId, String message) {
        this.value = keyId;
        this.message = message;

    }

    public static void encode(C2SPacket packet, FriendlyByteBuf buffer) {
        buffer.writeInt(packet.value);
        // Order must match decode: int first, then string.
        buffer.m_130070_(packet.message);
    }

    public static C2SPacket decode(FriendlyByteBuf buffer) {
        return new C2SPacket(buffer.readInt(),buffer.m_130277_());
    }

    public static void handle(C2SPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // With no sending player, the whole request is dropped.
            if (player != null) {

                    if (packet.message.equals("null")){
                        ItemStack mainHandItem = player.m_21205_();
                        ItemStack offHandItem = player.m_21206_();
                        // Passes the main-hand stack when the compared hand equals MAIN_HAND, and
                        // otherwise the off-hand stack.
                        recycle.recycleMain(player,player.m_7655_().equals(InteractionHand.MAIN_HAND)?mainHandItem:offHandItem);
                    } else if (packet.message.equals("c")) {
                        IComboPointsExtended.increment(player, packet.value);
                    } else if (packet.message.equals("cd")) {
                        IComboPointsExtended.decrement(player, packet.value);
                    } else if (packet.message.equals("auto_release")) {
                        ItemStack itemInUse = player.m_21211_();
                        // The throw happens only if this check passes and the item is an
                        // ItemModularHandheld; other items are ignored.
                        if (!itemInUse.m_41619_()) {
                            Item item = itemInUse.m_41720_();
                            if (item instanceof ItemModularHandheld modularItem) {
                                int usetime = packet.value;
                                InteractionHand hand = player.m_7655_();
                                // perform receives the client-sent use time as usetime, with the
                                // three nulls passed as they are, and m_5810_ is called only after
                                // perform returns.
                                mythrowing.instance.perform(player,hand,modularItem,itemInUse,null,null,null,usetime);
                                player.m_5810_();
                            }
                        }
                    }


            }
        });
        // Marked handled straight away, before the queued work runs.
        ctx.get().setPacketHandled(true);
    }
}
