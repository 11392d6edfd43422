package com.qualavel.etstelib.network.packet;

import com.qualavel.etstelib.content.event.eventJS.EtSTeLibKJSEvents;
import com.qualavel.etstelib.content.event.eventJS.LeftClickServerSideEventJs;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * A client's left click on air; it carries nothing but its sender.
 */
public class PLeftClickEmptyC2S {
    public PLeftClickEmptyC2S() {
    }

    public PLeftClickEmptyC2S(FriendlyByteBuf buf) {
    }

    public void toByte(FriendlyByteBuf buf) {
    }

    /**
     * On the server, the click reaches the scripts' left-click handler as an EMPTY click.
     */
    public void handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender != null) EtSTeLibKJSEvents.LEFT_CLICK_SERVER.post(LeftClickServerSideEventJs.empty(sender));
        });
        context.setPacketHandled(true);
    }
}
