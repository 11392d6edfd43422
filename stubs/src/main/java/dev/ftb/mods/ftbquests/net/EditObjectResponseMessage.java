// Stand-in for FTB Quests' EditObjectResponseMessage: the server tells each client an object's new data; the client reads
// it, clears what it made from the old data and shows it in the open quest book.
package dev.ftb.mods.ftbquests.net;

import dev.architectury.networking.NetworkManager;
import dev.architectury.networking.simple.BaseS2CMessage;
import dev.architectury.networking.simple.MessageType;
import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.quest.QuestObjectBase;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

public class EditObjectResponseMessage extends BaseS2CMessage {
    private final long id;
    private final CompoundTag nbt;

    public EditObjectResponseMessage(QuestObjectBase object) {
        id = object.id;
        nbt = new CompoundTag();
        object.writeData(nbt);
    }

    EditObjectResponseMessage(FriendlyByteBuf buf) {
        id = buf.readLong();
        nbt = buf.m_130260_();
    }

    @Override
    public MessageType getType() {
        return FTBQuestsNetHandler.EDIT_OBJECT_RESPONSE;
    }

    @Override
    public void write(FriendlyByteBuf buf) {
        buf.writeLong(id);
        buf.m_130079_(nbt);
    }

    @Override
    public void handle(NetworkManager.PacketContext context) {
        ClientQuestFile file = ClientQuestFile.INSTANCE;
        QuestObjectBase object = file == null ? null : file.getBase(id);
        if (object == null) return;
        object.readData(nbt);
        object.clearCachedData();
        file.getQuestScreen().ifPresent(QuestScreen::refreshWidgets);
    }
}
