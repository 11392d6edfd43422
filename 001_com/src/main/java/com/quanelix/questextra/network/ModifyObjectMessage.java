/*
 * Carries a server-side edit of one quest object to clients and applies it there. The server
 * builds it from a live object, capturing id, parent id, type and a fresh data tag, plus an
 * optional extra tag and a creator UUID. write and the FriendlyByteBuf constructor must keep the
 * same field order. On the client, handle reads the tag into the matching quest object, then into
 * any matching reward or reward table. For each match it refreshes the ID map and recipes and
 * tells the open GUI if that GUI listens for updates.
 */
package com.quanelix.questextra.network;

import dev.architectury.networking.NetworkManager;
import dev.architectury.networking.simple.BaseS2CMessage;
import dev.architectury.networking.simple.MessageType;
import dev.ftb.mods.ftblibrary.util.client.ClientUtils;
import dev.ftb.mods.ftbquests.FTBQuests;
import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.client.gui.QuestObjectUpdateListener;
import dev.ftb.mods.ftbquests.quest.QuestObject;
import dev.ftb.mods.ftbquests.quest.QuestObjectBase;
import dev.ftb.mods.ftbquests.quest.QuestObjectType;

import java.util.UUID;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;

import org.jetbrains.annotations.Nullable;

public class ModifyObjectMessage extends BaseS2CMessage {
    private final long id;
    private final long parent;
    private final QuestObjectType type;
    private final CompoundTag nbt;
    private final CompoundTag extra;
    private final UUID creator;


    public ModifyObjectMessage(FriendlyByteBuf buf) {
        this.id = buf.readLong();
        this.parent = buf.readLong();
        this.type = QuestObjectType.NAME_MAP.read(buf);
        this.nbt = buf.m_130260_();
        this.extra = buf.m_130260_();
        // A leading boolean says whether a creator UUID follows; when it is false the creator
        // becomes Util.f_137441_, the same value that write leaves off the wire.
        this.creator = buf.readBoolean() ? buf.m_130259_() : Util.f_137441_;
    }

    public ModifyObjectMessage(QuestObjectBase object, @Nullable CompoundTag extra) {
        this(object, extra, Util.f_137441_);
    }

    /**
     * The data tag is filled from the object here, so the message holds the object's state at
     * construction time and later edits to the object are not carried.
     */
    public ModifyObjectMessage(QuestObjectBase object, @Nullable CompoundTag extra, UUID creator) {
        this.id = object.id;
        this.parent = object.getParentID();
        this.type = object.getObjectType();
        this.nbt = new CompoundTag();
        object.writeData(this.nbt);
        this.extra = extra;
        this.creator = creator;
    }

    /**
     * Ties this message to the type registered in QuestExtraNetHandler, whose decoder is the
     * FriendlyByteBuf constructor.
     */
    public MessageType getType(){
        return QuestExtraNetHandler.MODIFY_OBJECT;
    }
    @Override
    public void write(FriendlyByteBuf buf) {
        buf.writeLong(this.id);
        buf.writeLong(this.parent);
        QuestObjectType.NAME_MAP.write(buf,this.type);
        buf.m_130079_(this.nbt);
        buf.m_130079_(this.extra);
        if (creator.equals(Util.f_137441_)) {
            buf.writeBoolean(false);
        } else {
            buf.writeBoolean(true);
            buf.m_130077_(creator);
        }
    }

    @Override
    public void handle(NetworkManager.PacketContext context) {
        // Only the client applies the update; on any other side this returns at once.
        if (context.getEnv() != Dist.CLIENT) return;
        QuestObject on = ClientQuestFile.INSTANCE.get(this.id);
        if (on !=null)
        {
            on.readData(this.nbt);
            // The ID map is rebuilt after readData so later lookups reflect the data just read.
            ClientQuestFile.INSTANCE.refreshIDMap();
            on.editedFromGUI();
            FTBQuests.getRecipeModHelper().refreshRecipes(on);
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            // Only a local player whose UUID equals creator gets the quest screen opened on the
            // object; with no local player this step is skipped.
            if(player != null && this.creator.equals(player.m_20148_())){
                ClientQuestFile.INSTANCE.getQuestScreen().ifPresent(questScreen -> questScreen.open(on, true));
            }
            // The current screen is notified only if it implements QuestObjectUpdateListener.
            QuestObjectUpdateListener listener = ClientUtils.getCurrentGuiAs(QuestObjectUpdateListener.class);
            if(listener !=null)listener.onQuestObjectUpdate(on);
        }
        // Rewards and reward tables, which are not quest objects, are looked up separately and handled even when the
        // lookup above found nothing.
        QuestObjectBase r = ClientQuestFile.INSTANCE.getReward(this.id);
        if (r == null) r = ClientQuestFile.INSTANCE.getRewardTable(this.id);
        if (r !=null)
        {
            r.readData(this.nbt);
            ClientQuestFile.INSTANCE.refreshIDMap();
            FTBQuests.getRecipeModHelper().refreshRecipes(r);

            QuestObjectUpdateListener listener = ClientUtils.getCurrentGuiAs(QuestObjectUpdateListener.class);
            if(listener !=null)listener.onQuestObjectUpdate(r);
        }
    }
}
