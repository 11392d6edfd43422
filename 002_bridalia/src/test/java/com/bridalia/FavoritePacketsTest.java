/*
 * Sends the favourite packets through INetworkHandler.INSTANCE as the client would and checks what
 * the server does for the joined player. A share code goes to the chat of every listed player with
 * a click that copies it, and a malformed code is dropped. An extract gives a creative player a
 * copy of a modular stack, dropping it when the inventory is full, and gives a survival player
 * nothing.
 */
package com.bridalia;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.bridalia.network.INetworkHandler;
import com.bridalia.network.packet.FavoriteGroupExtractPacket;
import com.bridalia.network.packet.FavoriteSharePacket;
import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import standin.Loader;

class FavoritePacketsTest extends AtTheWorkbench {
    @Test
    void aSharedCodeReachesEveryPlayersChatWithACopyLink() {
        // A second player in the server's list; removed in finally so later tests see only the
        // joined one.
        ServerPlayer other = new ServerPlayer(Loader.server, Loader.server.m_129783_(), new GameProfile(null, "Alex"));
        Loader.server.m_6846_().m_11314_().add(other);
        try {
            INetworkHandler.INSTANCE.sendToServer(new FavoriteSharePacket("HMF1:ab-9_Z"));
        } finally {
            Loader.server.m_6846_().m_11314_().remove(other);
        }
        for (ServerPlayer each : List.of(player, other)) {
            MutableComponent message = (MutableComponent) each.messages.get(0);
            assertEquals("Dev 向你分享了一个物品 点击复制分享码", message.getString());
            // The message's first part carries the click, and copying gives back the code exactly
            // as sent.
            ClickEvent click = ((MutableComponent) message.m_7360_().get(0)).m_7383_().m_131182_();
            assertEquals(ClickEvent.Action.COPY_TO_CLIPBOARD, click.m_130622_());
            assertEquals("HMF1:ab-9_Z", click.m_130623_());
        }
    }

    @Test
    void aMalformedCodeIsDropped() {
        // The valid code HMF1:ab-9_Z shows that letters, digits, - and _ pass; these fail by an
        // empty body, another prefix, a space, an = and a non-ASCII letter.
        for (String code : List.of("HMF1:", "HMF2:abc", "HMF1:a b", "HMF1:a=", "HMF1:码")) {
            INetworkHandler.INSTANCE.sendToServer(new FavoriteSharePacket(code));
        }
        assertTrue(player.messages.isEmpty());
    }

    @Test
    void aCreativePlayerExtractsACopyOfEachModularStack() {
        player.m_150110_().f_35937_ = true;
        ItemStack favourite = sword();
        // The id tag sets this stack apart; slot 0 must match it yet be another object, a copy.
        favourite.m_41784_().m_128359_("id", "fav");
        INetworkHandler.INSTANCE.sendToServer(new FavoriteGroupExtractPacket(favourite));
        // Not modular, so nothing reaches slot 1.
        INetworkHandler.INSTANCE.sendToServer(new FavoriteGroupExtractPacket(new ItemStack(Items.f_42686_)));
        assertTrue(ItemStack.m_41728_(favourite, player.m_150109_().m_8020_(0)));
        assertNotSame(favourite, player.m_150109_().m_8020_(0));
        assertTrue(player.m_150109_().m_8020_(1).m_41619_());
    }

    @Test
    void aSurvivalPlayersExtractGivesNothing() {
        INetworkHandler.INSTANCE.sendToServer(new FavoriteGroupExtractPacket(sword()));
        assertTrue(player.m_150109_().m_8020_(0).m_41619_());
        assertTrue(player.dropped.isEmpty());
    }

    @Test
    void aFullInventoryDropsTheCopy() {
        player.m_150110_().f_35937_ = true;
        // Fills the 36 slots 0 to 35 so the copy has nowhere to go and lands in the dropped list.
        for (int slot = 0; slot < 36; slot++) player.m_150109_().m_6836_(slot, new ItemStack(Items.f_42686_));
        INetworkHandler.INSTANCE.sendToServer(new FavoriteGroupExtractPacket(sword()));
        assertEquals(SWORD, player.dropped.get(0).m_41720_());
    }
}
