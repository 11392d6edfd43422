/*
 * Lets a client ask the server to give it a Tetra modular item stack. The stack is written and
 * read as a single stack value. On the server, handle queues giveToPlayer on the main thread,
 * which checks the sender and the stack before adding an m_41777_ result of it to the player.
 */
package com.bridalia.network.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

import se.mickelus.tetra.items.modular.IModularItem;

public final class FavoriteGroupExtractPacket {
  private final ItemStack stack;

  public FavoriteGroupExtractPacket(ItemStack stack) {
    this.stack = stack.m_41777_();
  }

  public static void encode(FavoriteGroupExtractPacket packet, FriendlyByteBuf buffer) {
    buffer.m_130055_(packet.stack);
  }

  public static FavoriteGroupExtractPacket decode(FriendlyByteBuf buffer) {
    return new FavoriteGroupExtractPacket(buffer.m_130267_());
  }

  public static void handle(FavoriteGroupExtractPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
    NetworkEvent.Context context = contextSupplier.get();
    context.enqueueWork(() -> giveToPlayer(context.getSender(), packet.stack));
    context.setPacketHandled(true);
  }

  private static void giveToPlayer(ServerPlayer player, ItemStack stack) {
    // 仅创造模式玩家可提取模块化物品
    if (player == null || !player.m_150110_().f_35937_ || stack.m_41619_() || !(stack.m_41720_() instanceof IModularItem)) {
      return;
    }
    ItemStack giveStack = stack.m_41777_();
    // If the inventory call returns false, the same stack is passed to m_36176_ instead.
    if (!player.m_150109_().m_36054_(giveStack)) {
      player.m_36176_(giveStack, false);
    }
    player.f_36095_.m_38946_();
  }
}
