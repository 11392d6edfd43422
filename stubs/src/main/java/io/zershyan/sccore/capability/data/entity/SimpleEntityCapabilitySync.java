// Stand-in for SCCore's SimpleEntityCapabilitySync: entity capability data that knows its holder and whether it
// changed since it was last sent.
package io.zershyan.sccore.capability.data.entity;

import io.zershyan.sccore.capability.data.ICapabilitySync;
import net.minecraft.world.entity.Entity;

public abstract class SimpleEntityCapabilitySync<T extends Entity> implements ICapabilitySync<T> {
    private T holder;
    private boolean dirty;

    public T getHolder() {
        return holder;
    }

    /** Stand-in: the registry sets the holder before attachInit. */
    void setHolder(T holder) {
        this.holder = holder;
    }

    @Override
    public boolean isDirty() {
        return dirty;
    }

    @Override
    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }
}
