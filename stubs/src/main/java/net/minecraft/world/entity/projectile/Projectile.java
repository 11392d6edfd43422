// Stand-in for Minecraft's Projectile: an entity with an owner, shot in a direction, that hits what can be picked.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import java.util.concurrent.ThreadLocalRandom;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    /** setOwner */
    public void m_5602_(Entity owner) {
        this.owner = owner;
    }

    /** getOwner */
    public Entity m_19749_() {
        return owner;
    }

    /** canHitEntity: a living target that rays meet. */
    protected boolean m_5603_(Entity target) {
        return target.m_6087_() && target.m_6084_();
    }

    /** shoot: along the direction, at the speed, spread by the inaccuracy; the rotation follows the motion. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        ThreadLocalRandom random = ThreadLocalRandom.current();
        Vec3 motion = new Vec3(x, y, z).m_82541_().m_82520_(random.nextGaussian() * 0.0075 * inaccuracy,
                random.nextGaussian() * 0.0075 * inaccuracy, random.nextGaussian() * 0.0075 * inaccuracy).m_82490_(velocity);
        m_20256_(motion);
        m_146922_((float) (Mth.m_14136_(motion.f_82479_, motion.f_82481_) * 180 / Math.PI));
        m_146926_((float) (Mth.m_14136_(motion.f_82480_, motion.m_165924_()) * 180 / Math.PI));
        f_19859_ = m_146908_();
        f_19860_ = m_146909_();
    }

    /** shootFromRotation: where the shooter looks (degrees), plus the shooter's own horizontal motion. */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        float toRadians = (float) (Math.PI / 180);
        float x = -Mth.m_14031_(yRot * toRadians) * Mth.m_14089_(xRot * toRadians);
        float y = -Mth.m_14031_((xRot + roll) * toRadians);
        float z = Mth.m_14089_(yRot * toRadians) * Mth.m_14089_(xRot * toRadians);
        m_6686_(x, y, z, velocity, inaccuracy);
        Vec3 shooterMotion = shooter.m_20184_();
        m_20256_(m_20184_().m_82520_(shooterMotion.f_82479_, 0, shooterMotion.f_82481_));
    }
}
