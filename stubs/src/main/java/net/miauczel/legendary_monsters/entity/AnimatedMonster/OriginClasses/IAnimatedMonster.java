// Stand-in for Legendary Monsters' IAnimatedMonster: an animated monster that runs one attack state at a time, counting its ticks.
package net.miauczel.legendary_monsters.entity.AnimatedMonster.OriginClasses;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class IAnimatedMonster extends Monster {
    private int attackState;
    public int attackTicks;

    public IAnimatedMonster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public int getAttackState() {
        return attackState;
    }

    public void setAttackState(int state) {
        attackState = state;
        attackTicks = 0;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        attackTicks++;
    }
}
