// Stand-in for Legendary Monsters' IAnimatedMob: an animated monster that runs one attack state at a time, counting its ticks.
package net.miauczel.legendary_monsters.entity.AnimatedMonster.OriginClasses;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

/** The stand-in keeps its attack state as IAnimatedMonster's, the same work. */
public class IAnimatedMob extends IAnimatedMonster {
    public IAnimatedMob(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }
}
