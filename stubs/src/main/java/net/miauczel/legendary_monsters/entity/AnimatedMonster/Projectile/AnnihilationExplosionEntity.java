// Stand-in for Legendary Monsters' AnnihilationExplosionEntity: a blast at a point that, on its first tick, hurts
// each living entity in its 4-block box but its owner by its damage, then lasts its duration.
package net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * On tick 1, only on the server, it hurts each living entity in its 4-block box other than the
 * owner, with itself as direct source. It discards itself once its tick count reaches its
 * duration.
 */
public class AnnihilationExplosionEntity extends Entity {
    public static final EntityType<AnnihilationExplosionEntity> TYPE =
            EntityType.Builder.<AnnihilationExplosionEntity>m_20704_(AnnihilationExplosionEntity::new, MobCategory.MISC).m_20699_(4F, 4F).m_20712_("legendary_monsters:annihilation_explosion");
    private Entity owner;
    private int duration;
    private float damage;

    public AnnihilationExplosionEntity(EntityType<? extends AnnihilationExplosionEntity> type, Level level) {
        super(type, level);
    }

    public AnnihilationExplosionEntity(Level level, double x, double y, double z, float yRot, float xRot, Entity owner, int duration, float damage, float extra) {
        this(TYPE, level);
        m_146884_(new Vec3(x, y, z));
        m_146922_(yRot);
        m_146926_(xRot);
        this.owner = owner;
        this.duration = duration;
        this.damage = damage;
    }

    public Entity getOwner() {
        return owner;
    }

    public float getDamage() {
        return damage;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_19797_ == 1 && !m_9236_().f_46443_) {
            for (LivingEntity target : m_9236_().m_6443_(LivingEntity.class, m_20191_(), e -> e != owner)) target.m_6469_(new DamageSource(this, owner), damage);
        }
        if (f_19797_ >= duration) m_146870_();
    }
}
