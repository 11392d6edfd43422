// Stand-in for SCCore's ICapabilitySync: capability data of a holder that is saved as NBT and synced when dirty.
package io.zershyan.sccore.capability.data;

import io.zershyan.sccore.capability.network.ICapabilityPacket;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public interface ICapabilitySync<T> {
    CompoundTag toTag(CompoundTag tag);

    void fromTag(CompoundTag tag);

    ResourceLocation getKey();

    ICapabilityPacket getDefaultPacket();

    void copyFrom(ICapabilitySync<?> oldData);

    /** Once, when the data is attached to its holder. */
    void attachInit(T holder);

    boolean isDirty();

    void setDirty(boolean dirty);
}
