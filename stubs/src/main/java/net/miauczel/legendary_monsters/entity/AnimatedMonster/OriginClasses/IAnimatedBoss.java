// Stand-in for Legendary Monsters' IAnimatedBoss: an animated monster that knows when its target stays out of its reach.
package net.miauczel.legendary_monsters.entity.AnimatedMonster.OriginClasses;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class IAnimatedBoss extends IAnimatedMonster {
    public IAnimatedBoss(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /** Its target stands lower than min or higher than max blocks from it. */
    public boolean isTargetCheesing(int min, int max) {
        LivingEntity target = m_5448_();
        if (target == null) return false;
        double height = target.m_20186_() - m_20186_();
        return height < min || height > max;
    }
}
