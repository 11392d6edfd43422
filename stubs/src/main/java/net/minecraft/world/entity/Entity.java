// Stand-in for Minecraft's Entity: a UUID, a level and Forge's persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.commands.CommandSource;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public abstract class Entity implements CommandSource {
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private CompoundTag persistentData;

    protected Entity(Level level) {
        this.level = level;
    }

    /** getUUID */
    public UUID m_20148_() {
        return uuid;
    }

    /** level */
    public Level m_9236_() {
        return level;
    }

    /** Forge: data kept with the entity across saves. */
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    /** sendSystemMessage: most entities ignore messages. */
    @Override
    public void m_213846_(Component message) {
    }
}
