// Stand-in for Cataclysm's Internal_Animation_Monster: its animated monsters (the ender golem is a plain one here).
package com.github.L_Ender.cataclysm.entity.InternalAnimationMonster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class Internal_Animation_Monster extends Monster {
    public static final EntityType<Internal_Animation_Monster> ENDER_GOLEM =
            EntityType.Builder.<Internal_Animation_Monster>m_20704_(Internal_Animation_Monster::new, MobCategory.MONSTER).m_20699_(2.5F, 3.5F).m_20712_("cataclysm:ender_golem");
    public Internal_Animation_Monster(EntityType<? extends Internal_Animation_Monster> type, Level level) {
        super(type, level);
    }
}
