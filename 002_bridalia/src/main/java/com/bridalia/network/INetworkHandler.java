/*
 * Sets up the mod's single Forge network channel and registers three packet types on it. The
 * channel reports PROTOCOL_VERSION and accepts a peer only when its version string is equal, so
 * client and server must run matching versions. register hands out ids from the packetId counter
 * in call order, so the registerMessage calls must run in the same order on both sides, and before
 * any packet is sent.
 */
package com.bridalia.network;

import com.bridalia.network.packet.C2SPacket;
import com.bridalia.network.packet.FavoriteGroupExtractPacket;
import com.bridalia.network.packet.FavoriteSharePacket;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class INetworkHandler {
  // 网络包协议版本(修改成员变量后要修改版本号)
  private static final String PROTOCOL_VERSION = "1.0";

  // 定义网络频道
  public static final SimpleChannel INSTANCE = NetworkRegistry.newSimpleChannel(
          new ResourceLocation("bridalia", "main"),
          () -> PROTOCOL_VERSION,
          // 只接受相同协议版本的服务器网络包    客户端
          PROTOCOL_VERSION::equals,
          // 只接受相同协议版本的客户端网络包    服务端
          PROTOCOL_VERSION::equals);

  // 注册网络包
  private static int packetId = 0;
  public static void register() {
    // C2SPacket gets no direction argument, unlike the two packets below, so its registration does
    // not limit which side it is accepted on.
    INSTANCE.registerMessage(packetId++, C2SPacket.class, C2SPacket::encode, C2SPacket::decode, C2SPacket::handle);
    // 仅由客户端发往服务端 - 收藏分享与提取
    INSTANCE.registerMessage(packetId++, FavoriteSharePacket.class, FavoriteSharePacket::encode, FavoriteSharePacket::decode, FavoriteSharePacket::handle,
        Optional.of(NetworkDirection.PLAY_TO_SERVER));
    INSTANCE.registerMessage(packetId++, FavoriteGroupExtractPacket.class, FavoriteGroupExtractPacket::encode,
        FavoriteGroupExtractPacket::decode, FavoriteGroupExtractPacket::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
  }
}
