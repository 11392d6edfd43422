// Stand-in for FTB Quests' CopyQuestMessage: the client pastes a quest; the server copies it, with its tasks and rewards and
// under new ids, into a chapter at a place, with or without its dependencies, and tells every client.
package dev.ftb.mods.ftbquests.net;

import dev.architectury.networking.NetworkManager;
import dev.architectury.networking.simple.BaseC2SMessage;
import dev.architectury.networking.simple.MessageType;
import dev.ftb.mods.ftbquests.quest.BaseQuestFile;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.QuestObjectBase;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;

public class CopyQuestMessage extends BaseC2SMessage {
    private final long id;
    private final long chapter;
    private final double x;
    private final double y;
    private final boolean copyDependencies;

    public CopyQuestMessage(Quest toCopy, Chapter chapter, double x, double y, boolean copyDependencies) {
        id = toCopy.id;
        this.chapter = chapter.id;
        this.x = x;
        this.y = y;
        this.copyDependencies = copyDependencies;
    }

    CopyQuestMessage(FriendlyByteBuf buf) {
        id = buf.readLong();
        chapter = buf.readLong();
        x = buf.readDouble();
        y = buf.readDouble();
        copyDependencies = buf.readBoolean();
    }

    @Override
    public MessageType getType() {
        return FTBQuestsNetHandler.COPY_QUEST;
    }

    @Override
    public void write(FriendlyByteBuf buf) {
        buf.writeLong(id);
        buf.writeLong(chapter);
        buf.writeDouble(x);
        buf.writeDouble(y);
        buf.writeBoolean(copyDependencies);
    }

    @Override
    public void handle(NetworkManager.PacketContext context) {
        ServerQuestFile file = ServerQuestFile.INSTANCE;
        Quest original = file.getQuest(id);
        if (original == null || file.getChapter(chapter) == null) return;
        CompoundTag data = new CompoundTag();
        original.writeData(data);
        data.m_128347_("x", x);
        data.m_128347_("y", y);
        if (!copyDependencies) data.m_128473_("dependencies");
        QuestObjectBase copy = copy(original, chapter, data, context);
        for (QuestObjectBase child : original.getTasks()) copy(child, copy.id, null, context);
        for (QuestObjectBase child : original.getRewards()) copy(child, copy.id, null, context);
    }

    /** Makes the copy as a created object is made, under a new id (with the original's own data when none is given). */
    private static QuestObjectBase copy(QuestObjectBase original, long parent, CompoundTag data, NetworkManager.PacketContext context) {
        if (data == null) original.writeData(data = new CompoundTag());
        return CreateObjectMessage.create(original.getObjectType(), parent, BaseQuestFile.extraOf(original), data, context);
    }
}
