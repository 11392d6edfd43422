/*
 * A short-lived slash that stays anchored in front of its owner and damages what its box overlaps.
 * create() sets the owner, scale, powered flag, motion, angles and starting point. Each m_8119_
 * tick then re-places the slash from the owner and its normalised motion, and on the server
 * damages up to eight entities that pass m_5603_. hitIdList is shared by the tick and m_5603_: ids
 * added on a hit are rejected on later ticks, so an entity is not struck again by the same slash.
 */
package com.qualavel.etstelib.content.entity;

import com.qualavel.etstelib.init.EtSTeLibEntityTypes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class PlasmaSlashEntity extends ScaledProjectile implements IDamagingProjectile {
    /**
     * A synced powered flag, registered with a default of false in m_8097_; it raises both the
     * scale in create() and the damage in m_8119_.
     */
    public static final EntityDataAccessor<Boolean> DATA_POWERED = SynchedEntityData.m_135353_(PlasmaSlashEntity.class, EntityDataSerializers.f_135035_);

    public float rotation = 0f;
    /**
     * Ids of entities already damaged; m_5603_ rejects them, and the list is cleared only when the
     * slash ends.
     */
    private List<Integer> hitIdList = new ArrayList<>();
    /**
     * Stays zero until setDamage is called, so a slash spawned without it deals 0 damage, or 0 ×
     * 1.3 when powered.
     */
    private float damage = 0;
    public PlasmaSlashEntity(EntityType<? extends Projectile> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        this.f_19794_ = true;
    }

    public PlasmaSlashEntity(Level pLevel) {
        this(EtSTeLibEntityTypes.RADIATION_SLASH.get(), pLevel);
    }

    public static PlasmaSlashEntity create(@NotNull LivingEntity owner, float range, Vec3 direction, boolean isPowered) {
        PlasmaSlashEntity slash = new PlasmaSlashEntity(owner.m_9236_());
        slash.m_5602_(owner);
        // Powered slashes get 1.75 times the range as their scale, e.g. range 2 gives 3.5 powered
        // or 2 otherwise; the spawn point below uses the raw range, while each tick re-places the
        // slash at getScale().
        slash.setScale(range * (isPowered ? 1.75f : 1));
        slash.setPowered(isPowered);
        slash.m_20256_(direction);
        double horizontalDistance = direction.m_165924_();
        // The 180/π factor turns the m_14136_ results from radians into degrees; yaw takes the x
        // and z components, while pitch takes y against the horizontal length.
        slash.m_146922_((float) (Mth.m_14136_(direction.f_82479_, direction.f_82481_) * (double) (180F / (float) Math.PI)));
        slash.m_146926_((float) (Mth.m_14136_(direction.f_82480_, horizontalDistance) * (double) (180F / (float) Math.PI)));
        // The spawn point is the owner position raised by half its m_20206_ value plus direction ×
        // range, e.g. m_20206_ 1.8, direction (0,0,1) and range 2 give an offset of (0, 0.9, 2).
        slash.m_146884_(owner.m_20182_().m_82520_(0, 0.5 * owner.m_20206_(), 0).m_82549_(direction.m_82490_(range)));
        return slash;
    }
    protected void m_8097_() {
        super.m_8097_();
        // super runs first so that DATA_SCALE is registered alongside DATA_POWERED.
        this.f_19804_.m_135372_(DATA_POWERED, false);
    }
    public void setPowered(boolean powered) {
        this.f_19804_.m_135381_(DATA_POWERED, powered);
    }
    public boolean isPowered() {
        return this.f_19804_.m_135370_(DATA_POWERED);
    }
    public boolean m_20068_() {
        return true;
    }
    public boolean m_20145_() {
        return super.m_20145_();
    }
    public boolean m_6097_() {
        return false;
    }

    public void m_8119_(){
        super.m_8119_();

        if(this.m_19749_() instanceof LivingEntity livingEntity){
            // Damage is dealt only on the server and when f_19803_ is false; a slash whose owner
            // is not a LivingEntity never deals damage.
            if(!this.f_19803_&&!this.m_9236_().f_46443_){
                boolean powered = isPowered();
                // Candidates must pass m_5603_, which excludes the owner, ids already in hitIdList
                // and, for player owners, other players.
                List<Entity> hitList = this.m_9236_().m_6443_(Entity.class, this.m_20191_(),this::m_5603_);
                // At most eight targets are hit per tick; extra candidates stay off hitIdList and
                // can still be hit on a later tick.
                for(int i = 0;i<8&&i<hitList.size();i++){
                    Entity target = hitList.get(i);
                    hitIdList.add(target.m_19879_());
                    // The target's f_19802_ is zeroed only around the m_6469_ call and then
                    // restored to its previous value.
                    int it = target.f_19802_;
                    target.f_19802_ = 0;
                    // Powered slashes multiply the damage by 1.3, e.g. 10 becomes 13.
                    target.m_6469_(this.getBaseSource(),damage*(powered? 1.3f:1f));
                    target.f_19802_ = it;
                }
            }
        }
        if(this.m_19749_()!=null){
            // Each tick the position is rebuilt from the owner's current position along the
            // normalised motion at a distance of getScale(), so the slash follows its owner.
            Vec3 direction = this.m_20184_().m_82541_();
            this.m_146884_(this.m_19749_().m_20182_().m_82520_(0, 0.5 * this.m_19749_().m_20206_(), 0).m_82549_(direction.m_82490_(this.getScale())));
        }
        // The slash ends once f_19797_ reaches 7; hitIdList is cleared before m_146870_ is called.
        if (f_19797_ >= 7){hitIdList.clear();this.m_146870_();}
    }

    public DamageSource getBaseSource(){
        // Player owners and other living owners get different source factories; an owner that is
        // missing or not living falls back to m_269299_ with this slash and null.
        if(this.m_19749_() instanceof LivingEntity livingEntity)
            return this.m_19749_() instanceof Player player?m_269291_().m_269075_(player):m_269291_().m_269333_(livingEntity);
        return m_269291_().m_269299_(this,null);
    }

    protected boolean m_5603_(Entity pTarget) {
        // Player-owned slashes never target players.
        if(this.m_19749_() instanceof Player&&pTarget instanceof Player) return false;
        return super.m_5603_(pTarget)&&pTarget.m_6097_()&&this.m_19749_()!=pTarget&&!hitIdList.contains(pTarget.m_19879_());
    }
    @Override
    public float getDamage() {
        return damage;
    }

    @Override
    public void setDamage(float damage) {
        this.damage = damage;
    }

    /**
     * Returns the live list rather than a copy, so changes made by callers affect m_5603_.
     */
    public List<Integer> getHitIdList() {
        return hitIdList;
    }
}
