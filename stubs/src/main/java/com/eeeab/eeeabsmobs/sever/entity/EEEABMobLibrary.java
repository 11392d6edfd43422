// Stand-in for EEEAB's Mobs EEEABMobLibrary: its animated mobs.
package com.eeeab.eeeabsmobs.sever.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class EEEABMobLibrary extends EEEABMobEntity {
    protected EEEABMobLibrary(EntityType<? extends EEEABMobLibrary> type, Level level) {
        super(type, level);
    }
}
