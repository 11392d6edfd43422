// Stand-in for Minecraft's AbstractArrow: a projectile that flies under gravity and drag, hits the first entity on its path
// and sticks in the first block it meets.
package net.minecraft.world.entity.projectile;

import java.util.Comparator;
import java.util.Optional;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    /** pickup: who may pick the arrow up. */
    public Pickup f_36705_ = Pickup.DISALLOWED;
    /** inGround */
    protected boolean f_36703_;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    /** Shot by a living entity: it starts at the shooter's eyes; a player's arrow may be picked up. */
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        m_5602_(shooter);
        if (shooter instanceof Player) f_36705_ = Pickup.ALLOWED;
    }

    /**
     * tick: one step along the motion. The nearest entity it can hit before the first block is hit; else a block stops it
     * (it is then in the ground). Then drag and, unless it has none, gravity.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        f_19859_ = m_146908_();
        f_19860_ = m_146909_();
        if (f_36703_) return;
        Vec3 from = m_20182_();
        Vec3 to = from.m_82549_(m_20184_());
        BlockHitResult block = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (block.m_6662_() != HitResult.Type.MISS) to = block.m_82450_();
        EntityHitResult hit = m_6351_(from, to);
        if (hit != null) {
            m_5790_(hit);
        } else if (block.m_6662_() != HitResult.Type.MISS) {
            m_146884_(block.m_82450_());
            m_20256_(Vec3.f_82478_);
            f_36703_ = true;
            return;
        }
        if (m_213877_() || f_36703_) return;
        Vec3 motion = m_20184_();
        m_146884_(from.m_82549_(motion));
        motion = motion.m_82490_(0.99);
        m_20256_(m_20068_() ? motion : motion.m_82520_(0, -0.05, 0));
    }

    /** findHitEntity: the nearest entity it can hit whose box, grown by 0.3, the path enters. */
    protected EntityHitResult m_6351_(Vec3 from, Vec3 to) {
        return m_9236_().m_6249_(this, m_20191_().m_82369_(to.m_82546_(from)).m_82400_(1.0), this::m_5603_).stream()
                .map(e -> e.m_20191_().m_82400_(0.3).m_82371_(from, to).map(at -> new EntityHitResult(e, at)))
                .flatMap(Optional::stream)
                .min(Comparator.comparingDouble(h -> h.m_82450_().m_82554_(from)))
                .orElse(null);
    }

    /** getPickupItem: the stack a player picking the arrow up gets. */
    protected abstract ItemStack m_7941_();

    /** onHitEntity: the stand-in's plain arrow deals no damage. */
    protected void m_5790_(EntityHitResult hit) {
    }

    public enum Pickup {
        DISALLOWED, ALLOWED, CREATIVE_ONLY
    }
}
