// Stand-in for FTB Quests' EditObjectMessage: the client edited an object; the server reads the new data into its own and
// tells every client.
package dev.ftb.mods.ftbquests.net;

import dev.architectury.networking.NetworkManager;
import dev.architectury.networking.simple.BaseC2SMessage;
import dev.architectury.networking.simple.MessageType;
import dev.ftb.mods.ftbquests.quest.QuestObjectBase;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

/**
 * Sends an object's id and data. The server reads them into its object with that id, ignores an
 * unknown id, marks the file dirty and sends the result to all clients.
 */
public class EditObjectMessage extends BaseC2SMessage {
    private final long id;
    private final CompoundTag nbt;

    public EditObjectMessage(QuestObjectBase object) {
        id = object.id;
        nbt = new CompoundTag();
        object.writeData(nbt);
    }

    EditObjectMessage(FriendlyByteBuf buf) {
        id = buf.readLong();
        nbt = buf.m_130260_();
    }

    @Override
    public MessageType getType() {
        return FTBQuestsNetHandler.EDIT_OBJECT;
    }

    @Override
    public void write(FriendlyByteBuf buf) {
        buf.writeLong(id);
        buf.m_130079_(nbt);
    }

    @Override
    public void handle(NetworkManager.PacketContext context) {
        QuestObjectBase object = ServerQuestFile.INSTANCE.getBase(id);
        if (object == null) return;
        object.readData(nbt);
        ServerQuestFile.INSTANCE.refreshIDMap();
        ServerQuestFile.INSTANCE.clearCachedData();
        ServerQuestFile.INSTANCE.markDirty();
        new EditObjectResponseMessage(object).sendToAll(ServerQuestFile.INSTANCE.server);
    }
}
