// Stand-in for Cataclysm's Poison_Dart_Entity: a dart its traps shoot.
package com.github.L_Ender.cataclysm.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;

public class Poison_Dart_Entity extends Entity {
    public static final EntityType<Poison_Dart_Entity> TYPE =
            EntityType.Builder.<Poison_Dart_Entity>m_20704_(Poison_Dart_Entity::new, MobCategory.MISC).m_20699_(0.5F, 0.5F).m_20712_("cataclysm:poison_dart");
    public Poison_Dart_Entity(EntityType<? extends Poison_Dart_Entity> type, Level level) {
        super(type, level);
    }
}
