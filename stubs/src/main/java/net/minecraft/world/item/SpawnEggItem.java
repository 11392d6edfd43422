// Stand-in for Minecraft's SpawnEggItem: an egg of an entity type, which its stack's EntityTag.id may change.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

public class SpawnEggItem extends Item {
    private final EntityType<?> defaultType;

    public SpawnEggItem(EntityType<?> defaultType, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.defaultType = defaultType;
    }

    /** getType: the type its tag's EntityTag.id names, else its own. */
    public EntityType<?> m_43228_(CompoundTag tag) {
        if (tag != null && tag.m_128425_("EntityTag", 10) && tag.m_128469_("EntityTag").m_128425_("id", 8)) {
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(tag.m_128469_("EntityTag").m_128461_("id")));
            if (type != null) return type;
        }
        return defaultType;
    }
}
