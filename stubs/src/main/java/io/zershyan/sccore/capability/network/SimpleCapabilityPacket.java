// Stand-in for SCCore's SimpleCapabilityPacket: an entity's capability data (entity id, key, NBT); on the client it
// is read into the client's copy of the entity.
package io.zershyan.sccore.capability.network;

import java.util.function.Supplier;

import io.zershyan.sccore.capability.CapabilityUtils;
import io.zershyan.sccore.capability.data.ICapabilitySync;
import io.zershyan.sccore.capability.data.entity.SimpleEntityCapabilitySync;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;

public class SimpleCapabilityPacket<T extends Entity> implements ICapabilityPacket {
    private final int entityId;
    private final ResourceLocation key;
    private final CompoundTag tag;

    public SimpleCapabilityPacket(FriendlyByteBuf buf) {
        entityId = buf.m_130242_();
        key = new ResourceLocation(buf.m_130136_(32767));
        tag = buf.m_130260_();
    }

    public SimpleCapabilityPacket(SimpleEntityCapabilitySync<T> data) {
        entityId = data.getHolder().m_19879_();
        key = data.getKey();
        tag = data.toTag(new CompoundTag());
    }

    @Override
    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(entityId);
        buf.m_130072_(key.toString(), 32767);
        buf.m_130079_(tag);
    }

    @Override
    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            Entity entity = Minecraft.m_91087_().f_91073_ == null ? null : Minecraft.m_91087_().f_91073_.m_6815_(entityId);
            ICapabilitySync<?> data = entity == null ? null : CapabilityUtils.getEntityCapability(entity, key, ICapabilitySync.class);
            if (data != null) data.fromTag(tag);
        });
        context.get().setPacketHandled(true);
    }
}
