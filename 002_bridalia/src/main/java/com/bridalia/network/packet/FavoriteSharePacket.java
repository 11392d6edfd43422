/*
 * Lets a client share a text code that the server relays as a chat message to the players listed
 * by the server. The code travels as a string capped at MAX_CODE_LENGTH and is checked by
 * isValidCode on the server thread. A valid code is put into a clickable aqua line that copies it
 * to the clipboard. Invalid codes and missing senders are dropped without any reply.
 */
package com.bridalia.network.packet;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public final class FavoriteSharePacket {
  /**
   * One limit serves the buffer write, the buffer read and validation, so changing it affects all
   * three.
   */
  public static final int MAX_CODE_LENGTH = 32768;
  private static final String CODE_PREFIX = "HMF1:";
  private final String code;

  public FavoriteSharePacket(String code) {
    this.code = code;
  }

  public static void encode(FavoriteSharePacket packet, FriendlyByteBuf buffer) {
    buffer.m_130072_(packet.code, MAX_CODE_LENGTH);
  }

  public static FavoriteSharePacket decode(FriendlyByteBuf buffer) {
    return new FavoriteSharePacket(buffer.m_130136_(MAX_CODE_LENGTH));
  }

  public static void handle(FavoriteSharePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
    NetworkEvent.Context context = contextSupplier.get();
    context.enqueueWork(() -> broadcast(packet.code, context.getSender()));
    context.setPacketHandled(true);
  }

  private static void broadcast(String code, ServerPlayer sender) {
    // A rejected code sends no chat message at all, not even to the sender.
    if (sender == null || !isValidCode(code)) {
      return;
    }
    // The sender's name leads the line, and the appended clickable part carries the code itself as
    // its clipboard payload.
    Component message = Component.m_237113_(sender.m_36316_().getName() + " 向你分享了一个物品 ")
        .m_7220_(Component.m_237113_("点击复制分享码")
            .m_130938_(style -> style
                .m_131140_(ChatFormatting.AQUA)
                .m_131142_(new ClickEvent(ClickEvent.Action.COPY_TO_CLIPBOARD, code))
                .m_131144_(new HoverEvent(HoverEvent.Action.f_130831_, Component.m_237113_("点击复制分享码")))));
    // The same message object goes to each player returned by the m_6846_().m_11314_() chain.
    Objects.requireNonNull(sender.m_20194_()).m_6846_().m_11314_()
        .forEach(player -> player.m_213846_(message));
  }

  private static boolean isValidCode(String code) {
    // Requires the HMF1: prefix plus at least one more character: "HMF1:" alone has length 5,
    // equal to the prefix length, and fails.
    if (code == null || !code.startsWith(CODE_PREFIX) || code.length() <= CODE_PREFIX.length() || code.length() > MAX_CODE_LENGTH) {
      return false;
    }
    // Each character after the prefix must be an ASCII letter, a digit, '-' or '_'. For example
    // "HMF1:ab-9_" passes, while "HMF1:a=b" returns false at '='.
    for (int index = CODE_PREFIX.length(); index < code.length(); index++) {
      char character = code.charAt(index);
      boolean valid = character >= 'A' && character <= 'Z'
          || character >= 'a' && character <= 'z'
          || character >= '0' && character <= '9'
          || character == '-' || character == '_';
      if (!valid) {
        return false;
      }
    }
    return true;
  }
}
