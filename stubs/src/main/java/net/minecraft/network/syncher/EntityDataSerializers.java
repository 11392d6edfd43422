// Stand-in for Minecraft's EntityDataSerializers: the kinds of synced values the parts use.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    /** FLOAT */
    public static final EntityDataSerializer<Float> f_135029_ = new EntityDataSerializer<>() { };
    /** BOOLEAN */
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() { };
}
