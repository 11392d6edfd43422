// Stand-in for Forge's PartEntity: one part of a multipart entity, which a click or a hit can reach.
package net.minecraftforge.entity;

import net.minecraft.world.entity.Entity;

public abstract class PartEntity<T extends Entity> extends Entity {
    private final T parent;

    public PartEntity(T parent) {
        super(parent.m_9236_());
        this.parent = parent;
    }

    public T getParent() {
        return parent;
    }

    @Override
    public boolean m_6087_() {
        return true;
    }
}
