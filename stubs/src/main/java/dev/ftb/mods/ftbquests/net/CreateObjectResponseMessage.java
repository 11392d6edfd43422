// Stand-in for FTB Quests' CreateObjectResponseMessage: the server made an object; each client makes it in its own file.
package dev.ftb.mods.ftbquests.net;

import java.util.UUID;

import dev.architectury.networking.NetworkManager;
import dev.architectury.networking.simple.BaseS2CMessage;
import dev.architectury.networking.simple.MessageType;
import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.quest.QuestObjectBase;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

/**
 * Carries a server-made object to clients as id, parent, kind, data, extra and creator, written
 * and read in the same order. Each client makes it under the same id, using an empty tag when
 * extra is null, then rebuilds its id map.
 */
public class CreateObjectResponseMessage extends BaseS2CMessage {
    private final long id;
    private final long parent;
    private final QuestObjectType type;
    private final CompoundTag nbt;
    private final CompoundTag extra;
    private final UUID creator;

    /** extra: what create needs besides the parent (a task's type, a chapter's group); may be null. */
    public CreateObjectResponseMessage(QuestObjectBase object, CompoundTag extra, UUID creator) {
        id = object.id;
        parent = object.getParentID();
        type = object.getObjectType();
        nbt = new CompoundTag();
        object.writeData(nbt);
        this.extra = extra;
        this.creator = creator;
    }

    CreateObjectResponseMessage(FriendlyByteBuf buf) {
        id = buf.readLong();
        parent = buf.readLong();
        type = QuestObjectType.NAME_MAP.read(buf);
        nbt = buf.m_130260_();
        extra = buf.m_130260_();
        creator = buf.m_130259_();
    }

    @Override
    public MessageType getType() {
        return FTBQuestsNetHandler.CREATE_OBJECT_RESPONSE;
    }

    @Override
    public void write(FriendlyByteBuf buf) {
        buf.writeLong(id);
        buf.writeLong(parent);
        QuestObjectType.NAME_MAP.write(buf, type);
        buf.m_130079_(nbt);
        buf.m_130079_(extra);
        buf.m_130077_(creator);
    }

    @Override
    public void handle(NetworkManager.PacketContext context) {
        ClientQuestFile file = ClientQuestFile.INSTANCE;
        if (file == null) return;
        QuestObjectBase object = file.create(id, type, parent, extra == null ? new CompoundTag() : extra);
        object.readData(nbt);
        object.onCreated();
        file.refreshIDMap();
    }
}
