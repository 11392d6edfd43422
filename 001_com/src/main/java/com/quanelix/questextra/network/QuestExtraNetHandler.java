/*
 * Registers the mod's one server-to-client message, modify_object, on the questextra channel, with
 * ModifyObjectMessage's buffer constructor as its decoder.
 */
package com.quanelix.questextra.network;

import dev.architectury.networking.simple.MessageType;
import dev.architectury.networking.simple.SimpleNetworkManager;

public interface QuestExtraNetHandler {
    /**
     * Empty, but calling it initialises the interface, which creates NET and registers
     * MODIFY_OBJECT before any message is sent.
     */
    static void init(){}
    SimpleNetworkManager NET = SimpleNetworkManager.create("questextra");
    MessageType MODIFY_OBJECT = NET.registerS2C("modify_object", ModifyObjectMessage::new);
}
