/*
 * A straight-flying slash with a configurable lifetime, damage, source and item. Each tick it
 * gathers the entities in its box, extended by its motion, that pass m_5603_. If entityHitEvent is
 * set, each one goes to ForgeEventFactory.onProjectileImpact instead of taking damage here;
 * otherwise it takes getDamage() from getSource() and its id is recorded. If blockHitEvent is set,
 * a ray along the motion posts block impacts the same way, after which the slash moves and ends
 * once f_19797_ exceeds lifeTime.
 */
package com.qualavel.etstelib.content.entity;

import com.qualavel.etstelib.init.EtSTeLibEntityTypes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.ForgeEventFactory;

import org.jetbrains.annotations.Nullable;

public class SwordSlashEntity extends ScaledProjectile implements IDamagingProjectile {
    /**
     * When null, getSource() builds a source from this slash and its owner.
     */
    private DamageSource source = null;
    private boolean blockHitEvent = false;
    private boolean entityHitEvent = false;
    /**
     * The number of ticks before m_146870_ is called; with 40, the slash is removed at f_19797_
     * 41.
     */
    private int lifeTime = 40;
    /**
     * Stays zero until setDamage is called, so direct hits deal 0 damage by default.
     */
    private float damage = 0;
    @Nullable
    private ItemStack sourceItem;
    /**
     * Ids already damaged in direct mode; m_5603_ rejects them, so each entity is damaged once per
     * slash.
     */
    private List<Integer> hitIdList = new ArrayList<>();
    public SwordSlashEntity(EntityType<? extends Projectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public SwordSlashEntity(Level pLevel) {
        this(EtSTeLibEntityTypes.SWORD_SLASH.get(), pLevel);
    }
    public void m_8119_(){
        super.m_8119_();
        if(!this.m_213877_()){
            List<Entity> entities = this.m_9236_().m_6443_(Entity.class, this.m_20191_().m_82369_(this.m_20184_()),this::m_5603_);
            entities.forEach(e->{
                // In event mode no id is recorded here, so an entity still in range is reported
                // again next tick unless the handler adds its id through getHitIdList().
                if(entityHitEvent)
                    ForgeEventFactory.onProjectileImpact(this,new EntityHitResult(e));
                else {
                    e.m_6469_(this.getSource(), this.getDamage());
                    hitIdList.add(e.m_19879_());
                }
            });
        }
        // The block ray is cast only when blockHitEvent is set and the entity pass did not lead to
        // m_213877_.
        if(blockHitEvent&&!this.m_213877_()) {
            HitResult blockHit = this.m_9236_().m_45547_(new ClipContext(this.m_20182_(), this.m_20182_().m_82549_(this.m_20184_()), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
            if (blockHit.m_6662_() != HitResult.Type.MISS)
                ForgeEventFactory.onProjectileImpact(this, blockHit);
        }
        // The move comes after both checks, so hits are tested along the path that starts at the
        // old position.
        this.m_146884_(this.m_20182_().m_82549_(this.m_20184_()));
        if(f_19797_>lifeTime) this.m_146870_();
    }

    protected boolean m_5603_(Entity pTarget) {
        // Player-owned slashes never target players.
        if(this.m_19749_() instanceof Player&&pTarget instanceof Player) return false;
        return super.m_5603_(pTarget)&&pTarget.m_6097_()&&this.m_19749_()!=pTarget&&!hitIdList.contains(pTarget.m_19879_());
    }

    public DamageSource getSource() {
        // An explicit source takes priority; otherwise a living owner is passed as the second
        // argument to m_269299_, and any other owner gets null.
        if(source != null) return source;
        if(this.m_19749_() instanceof LivingEntity livingEntity)
            return m_269291_().m_269299_(this,livingEntity);
        return m_269291_().m_269299_(this,null);
    }

    @Override
    public float getDamage() {
        return damage;
    }

    @Override
    public void setDamage(float damage) {
        this.damage = damage;
    }

    public boolean m_20068_() {
        return true;
    }

    public void setSource(DamageSource source) {
        this.source = source;
    }

    public boolean isBlockHitEvent() {
        return blockHitEvent;
    }

    public void setBlockHitEvent(boolean blockHitEvent) {
        this.blockHitEvent = blockHitEvent;
    }

    public void setEntityHitEvent(boolean entityHitEvent) {
        this.entityHitEvent = entityHitEvent;
    }

    public boolean isEntityHitEvent() {
        return entityHitEvent;
    }

    public int getLifeTime() {
        return lifeTime;
    }

    public void setLifeTime(int lifeTime) {
        this.lifeTime = lifeTime;
    }

    @Nullable
    public ItemStack getSourceItem() {
        return sourceItem;
    }

    public void setSourceItem(@Nullable ItemStack sourceItem) {
        this.sourceItem = sourceItem;
    }

    /**
     * Returns the live list, so ids added here make m_5603_ skip those entities.
     */
    public List<Integer> getHitIdList() {
        return hitIdList;
    }
}
