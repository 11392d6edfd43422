// Stand-in for FTB Quests' network handler: its messages, on Architectury's simple network manager.
package dev.ftb.mods.ftbquests.net;

import dev.architectury.networking.simple.MessageType;
import dev.architectury.networking.simple.SimpleNetworkManager;

/**
 * Registers five messages on one channel, each decoded by its buffer-reading constructor.
 */
public interface FTBQuestsNetHandler {
    SimpleNetworkManager NET = SimpleNetworkManager.create("ftbquests");
    MessageType CREATE_OBJECT_RESPONSE = NET.registerS2C("create_object_response", CreateObjectResponseMessage::new);
    MessageType COPY_QUEST = NET.registerC2S("copy_quest", CopyQuestMessage::new);
    MessageType EDIT_OBJECT = NET.registerC2S("edit_object", EditObjectMessage::new);
    MessageType CREATE_OBJECT = NET.registerC2S("create_object", CreateObjectMessage::new);
    MessageType EDIT_OBJECT_RESPONSE = NET.registerS2C("edit_object_response", EditObjectResponseMessage::new);
}
