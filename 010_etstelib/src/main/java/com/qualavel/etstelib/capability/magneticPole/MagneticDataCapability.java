/*
 * Implements the magnetic integer as a synced entity capability. setValue marks the data dirty so
 * the sync layer can send CapabilityPacket to clients. toTag and fromTag keep the value in NBT
 * under VALUE. copyFrom carries it over from an older instance. getCapability looks the instance
 * up by key.
 */
package com.qualavel.etstelib.capability.magneticPole;

import com.qualavel.etstelib.EtSTeLib;

import io.zershyan.sccore.capability.CapabilityUtils;
import io.zershyan.sccore.capability.data.ICapabilitySync;
import io.zershyan.sccore.capability.data.entity.SimpleEntityCapabilitySync;
import io.zershyan.sccore.capability.network.SimpleCapabilityPacket;

import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class MagneticDataCapability extends SimpleEntityCapabilitySync<LivingEntity> implements IMagneticData {
    /**
     * Registry key etstelib:magnetic_data, used both for registration and for lookup in
     * getCapability.
     */
    public static final ResourceLocation key = EtSTeLib.getLocation("magnetic_data");
    /**
     * NBT tag name under which the value is stored.
     */
    public static final String VALUE = "val";

    private int value;

    @Override
    public int getValue() {
        return this.value;
    }
    /**
     *  Used to sync the server capability to the client's capability instance.
     */
    public static class CapabilityPacket extends SimpleCapabilityPacket<LivingEntity> {
        public CapabilityPacket(FriendlyByteBuf buf) {
            super(buf);
        }

        public CapabilityPacket(MagneticDataCapability data) {
            super(data);
        }
    }



    @Override
    public void setValue(int value) {
        this.value = value;
        // Without the dirty flag the change would stay on the server and never reach the client.
        this.setDirty(true);
    }

    public CompoundTag toTag(CompoundTag tag) {
        tag.m_128405_(VALUE, value);
        return tag;
    }

    public void fromTag(CompoundTag tag) {
        // A tag without this entry leaves the current value, 0 for a fresh instance, unchanged.
        if (tag.m_128441_(VALUE))
            value = tag.m_128451_(VALUE);
    }

    public ResourceLocation getKey() {
        return key;
    }

    public SimpleCapabilityPacket<LivingEntity> getDefaultPacket() {
        return new CapabilityPacket(this);
    }

    public void copyFrom(ICapabilitySync<?> oldData) {
        // The cast throws ClassCastException if the old data is a different capability type.
        MagneticDataCapability data = ((MagneticDataCapability) oldData);
        this.value = data.getValue();
    }

    @Override
    public void attachInit(LivingEntity holder) {
    }

    /**
     *  Gets the capability instance for an entity.
     */
    public static Optional<MagneticDataCapability> getCapability(LivingEntity entity) {
        // Empty when the entity has no such capability attached.
        return Optional.ofNullable(CapabilityUtils.getEntityCapability(entity, key, MagneticDataCapability.class));
    }
}
