// Stand-in for Jerotes Village's SerponEntity: the serpon folk.
package com.jerotes.jerotesvillage.entity.Humanoid.Serpon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class SerponEntity extends Monster {
    public SerponEntity(EntityType<? extends SerponEntity> type, Level level) {
        super(type, level);
    }
}
