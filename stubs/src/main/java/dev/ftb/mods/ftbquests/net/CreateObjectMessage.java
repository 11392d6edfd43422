// Stand-in for FTB Quests' CreateObjectMessage: the client asks for a new object (its kind, parent and data); the server
// makes it under a new id and tells every client.
package dev.ftb.mods.ftbquests.net;

import dev.architectury.networking.NetworkManager;
import dev.architectury.networking.simple.BaseC2SMessage;
import dev.architectury.networking.simple.MessageType;
import dev.ftb.mods.ftbquests.quest.QuestObjectBase;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

public class CreateObjectMessage extends BaseC2SMessage {
    private final long parent;
    private final QuestObjectType type;
    private final CompoundTag nbt;
    private final CompoundTag extra;

    public CreateObjectMessage(QuestObjectBase object, CompoundTag extra) {
        parent = object.getParentID();
        type = object.getObjectType();
        nbt = new CompoundTag();
        object.writeData(nbt);
        this.extra = extra;
    }

    CreateObjectMessage(FriendlyByteBuf buf) {
        parent = buf.readLong();
        type = QuestObjectType.NAME_MAP.read(buf);
        nbt = buf.m_130260_();
        extra = buf.m_130260_();
    }

    @Override
    public MessageType getType() {
        return FTBQuestsNetHandler.CREATE_OBJECT;
    }

    @Override
    public void write(FriendlyByteBuf buf) {
        buf.writeLong(parent);
        QuestObjectType.NAME_MAP.write(buf, type);
        buf.m_130079_(nbt);
        buf.m_130079_(extra);
    }

    @Override
    public void handle(NetworkManager.PacketContext context) {
        create(type, parent, extra, nbt, context);
    }

    /** The server makes the object under a new id, from its data, and tells every client (a pasted quest's copies too). */
    static QuestObjectBase create(QuestObjectType type, long parent, CompoundTag extra, CompoundTag nbt, NetworkManager.PacketContext context) {
        ServerQuestFile file = ServerQuestFile.INSTANCE;
        QuestObjectBase object = file.create(file.newID(), type, parent, extra);
        object.readData(nbt);
        object.onCreated();
        file.refreshIDMap();
        file.clearCachedData();
        file.markDirty();
        new CreateObjectResponseMessage(object, extra, context.getPlayer().m_20148_()).sendToAll(file.server);
        return object;
    }
}
