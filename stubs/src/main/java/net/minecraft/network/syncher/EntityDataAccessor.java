// Stand-in for Minecraft's EntityDataAccessor: the key of one synced value of an entity.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
    private final int id;

    public EntityDataAccessor(int id, EntityDataSerializer<T> serializer) {
        this.id = id;
    }

    /** getId */
    public int m_135015_() {
        return id;
    }
}
