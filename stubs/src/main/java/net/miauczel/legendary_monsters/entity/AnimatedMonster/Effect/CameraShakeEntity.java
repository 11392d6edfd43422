// Stand-in for Legendary Monsters' CameraShakeEntity: a short-lived entity that shakes the camera of players near it.
package net.miauczel.legendary_monsters.entity.AnimatedMonster.Effect;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CameraShakeEntity extends Entity {
    public static final EntityType<CameraShakeEntity> TYPE =
            EntityType.Builder.<CameraShakeEntity>m_20704_(CameraShakeEntity::new, MobCategory.MISC).m_20699_(0.0F, 0.0F).m_20712_("legendary_monsters:camera_shake");
    private int ticksLeft;

    public CameraShakeEntity(EntityType<? extends CameraShakeEntity> type, Level level) {
        super(type, level);
    }

    /** On the server: a shake of the given radius and strength at the position, for duration then fade ticks. */
    public static void cameraShake(Level level, Vec3 position, float radius, float magnitude, int duration, int fadeDuration) {
        if (level.m_5776_()) return;
        CameraShakeEntity shake = TYPE.m_20615_(level);
        shake.m_6034_(position.f_82479_, position.f_82480_, position.f_82481_);
        shake.ticksLeft = duration + fadeDuration;
        level.m_7967_(shake);
    }

    @Override
    public void m_8119_() {
        if (--ticksLeft < 0) m_146870_();
    }
}
