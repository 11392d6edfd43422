/*
 * An orb that starts idle and, once hit, becomes a homing projectile. While idle it accepts
 * interaction and touch only after interactTickRequired ticks. The first damage caused by a player
 * sets isExcited and posts an excite event. From then on each tick homes toward the nearest valid
 * living target within 8, hits the nearest entity along its path or a block on its ray, and on an
 * entity hit spawns an AnnihilationExplosionEntity and calls m_146870_. Hits and touches post
 * KubeJS events on the server, and a hit event can cancel the hit.
 */
package com.qualavel.etstelib.content.entity;

import com.qualavel.etstelib.content.event.eventJS.EtSTeLibKJSEvents;
import com.qualavel.etstelib.content.event.eventJS.PlayerPlasmaOrbEvent;
import com.qualavel.etstelib.init.EtSTeLibEntityTypes;
import com.qualavel.etstelib.util.EntityInRangeUtil;
import com.qualavel.etstelib.util.ProjectileUtil;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile.AnnihilationExplosionEntity;
import net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile.PlasmaOrbEntity;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

public class PlayerPlasmaOrbEntity extends PlasmaOrbEntity {
    /**
     * Only m_6469_ in this class writes this field, and it only sets it to true; the value
     * switches the orb from pickup mode to homing and hitting.
     */
    public boolean isExcited = false;
    /**
     * Flips to true in m_8119_ once f_19797_ passes interactTickRequired.
     */
    public boolean canPickUp = false;
    /**
     * Tick threshold shared by m_6097_, m_6087_ and canPickUp; with 20, these open from f_19797_
     * 21 onward.
     */
    public int interactTickRequired = 20;
    @Nullable
    private LivingEntity homingTarget = null;

    public PlayerPlasmaOrbEntity(EntityType<? extends PlasmaOrbEntity> type, Level level) {
        super(type, level);
    }

    public PlayerPlasmaOrbEntity(Level level){
        this(EtSTeLibEntityTypes.PLASMA_ORB.get(),level);
    }
    @Override
    public void m_8119_(){
        if(isExcited){
            // A target that fails m_6084_ is dropped, so the search below picks a new one within
            // 8.
            if(this.homingTarget != null && !this.homingTarget.m_6084_())
                this.homingTarget = null;
            if(Objects.isNull(this.homingTarget))
                this.homingTarget = EntityInRangeUtil.getNearestLivingEntity(this,8.0f,new IntOpenHashSet(),this::canHitEntity);
            if(Objects.nonNull(this.homingTarget))
                ProjectileUtil.homingToward(this,this.homingTarget,1.0f,8.0f);
        }
        super.m_8119_();
        this.m_146884_(this.m_20182_().m_82549_(this.m_20184_()));
        if(!this.m_213877_()){
            // The search box is extended by the motion with m_82369_, so it covers this tick's
            // path as well as the current overlap.
            List<Entity> hitList = this.m_9236_().m_6443_(Entity.class, this.m_20191_().m_82369_(this.m_20184_()),this::canHitEntity);
            // Sorts by m_20270_ against this orb, scaling the difference by 20 before the int
            // cast, so gaps under 0.05 compare equal, e.g. 1.00 vs 1.04 gives (int)(-0.8) = 0.
            hitList.sort((first, second) -> {
                float firstDistance = first.m_20270_(PlayerPlasmaOrbEntity.this);
                float secondDistance = second.m_20270_(PlayerPlasmaOrbEntity.this);
                return (int) ((firstDistance - secondDistance) * 20);
            });
            // Only the first candidate in the sorted list is hit; the block check below runs in
            // the same tick either way.
            hitList.stream().findFirst().ifPresent(entity -> onHit(new EntityHitResult(entity)));
            // The ray runs from the current position to position plus motion, against block
            // colliders and ignoring fluids.
            HitResult blockHit = this.m_9236_().m_45547_(new ClipContext(this.m_20182_(),this.m_20182_().m_82549_(this.m_20184_()), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE,this));
            if(blockHit.m_6662_()!=HitResult.Type.MISS)
                this.onHit(blockHit);
        }
        if(this.f_19797_ > interactTickRequired&&!canPickUp){
            canPickUp = true;
        }
    }

    protected float getInertia() {
        // Excited orbs use an inertia of 1 and idle orbs 0.95.
        return isExcited? 1:0.95f;
    }
    protected void onHitEntity(EntityHitResult pResult) {
        // On the server with a player owner, a hit event whose interruptFalse() is true cancels
        // the hit, so no explosion spawns and the orb is not removed.
        if(this.getOwner() instanceof Player player && !this.m_9236_().f_46443_)
            if(EtSTeLibKJSEvents.PLASMA_ORB_HIT.post(new PlayerPlasmaOrbEvent.Hit(player,this,pResult)).interruptFalse()) return;
        pResult.m_82443_().f_19802_ = 0;
        // The explosion carries the orb's owner and getDamage(); the remaining numeric arguments
        // are passed as they stand.
        AnnihilationExplosionEntity explosion = new AnnihilationExplosionEntity(this.m_9236_(), this.m_20185_(), this.m_20186_(), this.m_20189_(), 0, 0, this.getOwner(), 20, this.getDamage(), 0);
        this.m_9236_().m_7967_(explosion);
        this.m_146870_();
    }

    protected void onHitBlock(BlockHitResult result){
        // Block hits only post the hit event; this method spawns nothing and does not remove the
        // orb.
        if(this.getOwner() instanceof Player player && !this.m_9236_().f_46443_)
            if(EtSTeLibKJSEvents.PLASMA_ORB_HIT.post(new PlayerPlasmaOrbEvent.Hit(player,this,result)).interruptFalse()) return;
        if(this.m_213877_()) return;
    }
    public boolean m_6469_(DamageSource pSource, float pAmount) {
        // Only the first player-caused damage excites the orb, so the excite event fires once, on
        // the server. The damage still goes to the parent either way.
        if(!isExcited&&pSource.m_7639_() instanceof Player player) {
            isExcited = true;
            if(!this.m_9236_().f_46443_)
                EtSTeLibKJSEvents.PLASMA_ORB_EXCITE.post(new PlayerPlasmaOrbEvent.Excite(player, this));
        }
        return super.m_6469_(pSource,pAmount);
    }
    protected boolean canHitEntity(Entity pTarget) {
        // Idle orbs hit nothing, and because this predicate also filters homing candidates,
        // nothing is targeted until the orb is excited.
        if(!isExcited) return false;
        if(this.getOwner() instanceof Player&&pTarget instanceof Player) return false;
        // Targets must be living, pass m_6084_ and not be the owner.
        return super.canHitEntity(pTarget)&&pTarget instanceof LivingEntity&&pTarget.m_6084_()&&this.getOwner()!=pTarget;
    }

    public boolean m_6097_() {
        // Interaction opens only while the orb is idle and past interactTickRequired, and it stays
        // closed once the orb is excited; m_6087_ uses the same rule.
        return !isExcited && this.f_19797_ > interactTickRequired;
    }

    public void m_6123_(Player pEntity) {
        // Touch events fire only on the server and only while the orb is idle.
        if(!isExcited && !this.m_9236_().f_46443_)
            EtSTeLibKJSEvents.PLASMA_ORB_TOUCH.post(new PlayerPlasmaOrbEvent.Touch(pEntity,this));
        super.m_6123_(pEntity);
    }

    public boolean m_6087_() {
        return !isExcited && this.f_19797_ > interactTickRequired;
    }

    public boolean m_5825_(){
        return true;
    }
}
