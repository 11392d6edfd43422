// Stand-in for Advanced Loot Info's EntityLootType: the loot of one entity type.
package com.yanny.ali.compatibility.common;

import net.minecraft.world.entity.EntityType;

public record EntityLootType(EntityType<?> entity) {
}
