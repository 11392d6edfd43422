package com.britevio.entity;

import com.britevio.effect.bar.EffectGuiStats;
import com.britevio.network.INetworkHandler;
import com.britevio.network.packet.S2CPacket;
import com.britevio.util.IComboPointsExtended;

import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ItemSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.effect.revenge.RevengeTracker;
import se.mickelus.tetra.items.modular.ItemModularHandheld;

/**
 * A modular item thrown by the charged throw. On the server its hit deals the throw's damage and applies the item's
 * throw effects; then it ricochets to the next target, flies back to its thrower (recycle) or drops away. A recalled or
 * returning item that reaches its thrower is caught.
 */
public class IThrownModularItemEntity extends AbstractArrow implements ItemSupplier {
    /** Sends the thrower a chat line for each step of a throw and each hit. */
    public static boolean throwdebug = false;

    private static final EntityDataAccessor<ItemStack> ITEM = SynchedEntityData.m_135353_(IThrownModularItemEntity.class, EntityDataSerializers.f_135033_);
    private ItemStack thrownStack = ItemStack.f_41583_;
    private float damageMultiplier = 0f;
    private float damageMultiplier1 = 1f;
    private float damageBase = 0f;
    private int overchargeBonus = 0;
    private boolean isDefensive = false;
    private byte recycleLevel = 0;
    private int revengeConsumedCount = 0;
    private int revengeAttachedCount = 0;
    private float needRecycle = 0f;
    private boolean dealtDamage = false;
    private boolean returning = false;
    private int ricochets = 0;
    private Entity lastHit;
    private final Set<Integer> hitTargets = new HashSet<>();

    public IThrownModularItemEntity(EntityType<IThrownModularItemEntity> type, Level level) {
        super(type, level);
    }

    public IThrownModularItemEntity(PlayMessages.SpawnEntity packet, Level level) {
        this(type(), level);
    }

    public IThrownModularItemEntity(Level level, LivingEntity shooter, ItemStack itemStack) {
        super(type(), shooter, level);
        this.thrownStack = itemStack;
        f_19804_.m_135381_(ITEM, itemStack);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(ITEM, ItemStack.f_41583_);
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Item", thrownStack.m_41739_(new CompoundTag()));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        thrownStack = ItemStack.m_41712_(tag.m_128469_("Item"));
        f_19804_.m_135381_(ITEM, thrownStack);
    }

    /** Its type, found by its id: the registration keeps no handle on it. */
    @SuppressWarnings("unchecked")
    public static EntityType<IThrownModularItemEntity> type() {
        return (EntityType<IThrownModularItemEntity>) ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("britevio", "thrown_modular_item"));
    }

    public void tfj$setDamageMultiplier(float damageMultiplier) {
        this.damageMultiplier = damageMultiplier;
    }

    public void tfj$setDamageMultiplier1(float damageMultiplier1) {
        this.damageMultiplier1 = damageMultiplier1;
    }

    public void tfj$setDamageBase(float damageBase) {
        this.damageBase = damageBase;
    }

    public void tfj$setOverchargeBonus(int overchargeBonus) {
        this.overchargeBonus = overchargeBonus;
    }

    public void tfj$setIsDefensive(boolean isDefensive) {
        this.isDefensive = isDefensive;
    }

    public void tfj$setRecycleLEVEL(byte recycleLevel) {
        this.recycleLevel = recycleLevel;
    }

    public void tfj$setRevengeConsumedCount(int revengeConsumedCount) {
        this.revengeConsumedCount = revengeConsumedCount;
    }

    public void tfj$setRevengeAttachedCount(int revengeAttachedCount) {
        this.revengeAttachedCount = revengeAttachedCount;
    }

    /** How many times it has been recalled. */
    public float tfj$getNeedRecycle() {
        return needRecycle;
    }

    public void tfj$setNeedRecycle(float needRecycle) {
        this.needRecycle = needRecycle;
    }

    /** Faces along the motion at once, with no turn drawn between ticks. */
    public void tfj$instantRotateToMotion(Vec3 motion) {
        m_146922_((float) Math.toDegrees(Math.atan2(motion.f_82479_, motion.f_82481_)));
        m_146926_((float) Math.toDegrees(Math.atan2(motion.f_82480_, motion.m_165924_())));
        f_19859_ = m_146908_();
        f_19860_ = m_146909_();
    }

    /** Called back: it leaves the ground and may hit again on its way. */
    public void call() {
        f_36703_ = false;
        dealtDamage = false;
        lastHit = null;
        hitTargets.clear();
    }

    /** getItem: the stack it carries. */
    @Override
    public ItemStack m_7846_() {
        return m_9236_().f_46443_ ? f_19804_.m_135370_(ITEM) : thrownStack;
    }

    /** getPickupItem: a copy of the stack it carries. */
    @Override
    protected ItemStack m_7941_() {
        return thrownStack.m_41777_();
    }

    /** canHitEntity: never its thrower, the target it just left, or anything once its damage is dealt. */
    @Override
    protected boolean m_5603_(Entity target) {
        return !dealtDamage && target != m_19749_() && target != lastHit && super.m_5603_(target);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_().f_46443_ || m_213877_() || !(needRecycle > 0 || returning) || !(m_19749_() instanceof Player owner)) return;
        if (owner.m_20191_().m_82400_(1.0).m_82390_(m_20182_())) {
            if (f_36705_ != Pickup.ALLOWED || owner.m_150109_().m_36054_(thrownStack)) m_146870_();
        }
    }

    /** onHitEntity: on the server, the throw's damage and effects; then where it goes next. */
    @Override
    protected void m_5790_(EntityHitResult hit) {
        if (m_9236_().f_46443_ || !(thrownStack.m_41720_() instanceof ItemModularHandheld item)) return;
        Entity target = hit.m_82443_();
        Entity owner = m_19749_();
        ServerPlayer player = owner instanceof ServerPlayer serverPlayer ? serverPlayer : null;
        float damage = getDamage(item, owner, target, hit.m_82450_());

        int revengeLevel = item.getEffectLevel(thrownStack, ItemEffect.abilityRevenge);
        if (revengeConsumedCount > 0 && owner != null && RevengeTracker.canRevenge(owner, target)) {
            damage += (float) (revengeConsumedCount * revengeLevel * item.getAbilityBaseDamage(thrownStack) * 0.01);
            RevengeTracker.removeEnemy(owner, target);
            if (player != null) INetworkHandler.INSTANCE.sendTo(new S2CPacket(0, "r", target.m_19879_()), player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
        }

        boolean hurt = target.m_6469_(m_269291_().m_269299_(this, owner instanceof LivingEntity living ? living : null), damage);
        if (player != null && throwdebug) {
            player.m_5661_(Component.m_237113_("命中伤害: " + damage + " (超蓄 " + overchargeBonus + ", 副手 " + isDefensive + ")" + (hurt ? "" : " 未生效")), false);
        }
        if (hurt) {
            applyHitEffects(item, owner, player, target);
        }

        hitTargets.add(target.m_19879_());
        if (hurt && ricochet(item, target)) return;
        if (hurt && recycleLevel > 0 && owner != null) {
            lastHit = target;
            returning = true;
            flyTo(owner.m_20182_().m_82520_(0, owner.m_20206_() * 0.75, 0));
            return;
        }
        dealtDamage = true;
        m_20256_(m_20184_().m_82490_(-0.01).m_82520_(0, m_20184_().f_82480_ * -0.09, 0));
    }

    /**
     * The throw's damage: the throwable efficiency times (0.3 of the attack damage plus the ability damage), as the stat
     * bar shows it; with the spent combo points' base, the overcharge multiplier and the fan's falloff; more on a hit at
     * or above the target's eyes (critical point) and on a player.
     */
    private float getDamage(ItemModularHandheld item, Entity owner, Entity target, Vec3 at) {
        double attack = item.getAttributeValue(thrownStack, Attributes.f_22281_) + (owner instanceof LivingEntity living ? living.m_21172_(Attributes.f_22281_) : 0);
        float damage = item.getEffectEfficiency(thrownStack, ItemEffect.throwable) * (float) (0.3 * attack + item.getAbilityBaseDamage(thrownStack));
        damage = (damage + damageBase) * (1 + damageMultiplier) * damageMultiplier1;
        int criticalLevel = item.getEffectLevel(thrownStack, EffectGuiStats.criticalpoint);
        if (criticalLevel > 0 && at.f_82480_ >= target.m_20188_()) {
            damage *= 1 + criticalLevel;
        }
        if (target instanceof Player) {
            damage *= 1 + item.getEffectLevel(thrownStack, EffectGuiStats.throwDMGAddP) / 100f;
        }
        return damage;
    }

    /** Inkblade blinds the target, throwInvincibleRemove leaves it open to the next hit, resonance gives combo points, revenge marks it. */
    private void applyHitEffects(ItemModularHandheld item, Entity owner, ServerPlayer player, Entity target) {
        int inkbladeLevel = item.getEffectLevel(thrownStack, EffectGuiStats.inkblade);
        if (inkbladeLevel > 0 && target instanceof LivingEntity living) {
            int ticks = 20 + (int) (inkbladeLevel * item.getEffectEfficiency(thrownStack, EffectGuiStats.inkblade));
            living.m_7292_(new MobEffectInstance(MobEffects.f_19610_, ticks, 0));
        }
        if (item.getEffectLevel(thrownStack, EffectGuiStats.InvincibleRemove) > 0) {
            target.f_19802_ = 0;
        }
        int resonanceLevel = item.getEffectLevel(thrownStack, EffectGuiStats.resonance);
        if (resonanceLevel > 0 && player != null) {
            IComboPointsExtended.increment(player, resonanceLevel);
            INetworkHandler.INSTANCE.sendTo(new S2CPacket(resonanceLevel, "c"), player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
        }
        if (revengeAttachedCount > 0 && owner != null) {
            RevengeTracker.addEnemy(owner, target);
            if (player != null) INetworkHandler.INSTANCE.sendTo(new S2CPacket(1, "r", target.m_19879_()), player.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
        }
    }

    /**
     * Ricochet: to the nearest living target within 8 blocks not hit yet, up to the ricochet level times. Unlimited I lifts
     * the count, II widens the reach to 16 blocks, III lets it return to targets already hit (never the one it leaves).
     */
    private boolean ricochet(ItemModularHandheld item, Entity target) {
        int ricochetLevel = item.getEffectLevel(thrownStack, ItemEffect.ricochet);
        boolean unlimitedCount = item.getEffectLevel(thrownStack, EffectGuiStats.ricochetunlimitedI) > 0;
        double reach = item.getEffectLevel(thrownStack, EffectGuiStats.ricochetunlimitedII) > 0 ? 16 : 8;
        boolean again = item.getEffectLevel(thrownStack, EffectGuiStats.ricochetunlimitedIII) > 0;
        if (ricochetLevel <= 0 || !unlimitedCount && ricochets >= ricochetLevel) return false;
        Entity next = m_9236_().m_6249_(this, target.m_20191_().m_82400_(reach), e -> e instanceof LivingEntity && e != target
                        && e != m_19749_() && e.m_6084_() && (again || !hitTargets.contains(e.m_19879_())))
                .stream().min(Comparator.comparingDouble(e -> e.m_20270_(target))).orElse(null);
        if (next == null) return false;
        ricochets++;
        lastHit = target;
        flyTo(next.m_20191_().m_82399_());
        return true;
    }

    /** Heads for the point at its speed, or at least a block a tick. */
    private void flyTo(Vec3 point) {
        Vec3 motion = point.m_82546_(m_20182_()).m_82541_().m_82490_(Math.max(1.0, m_20184_().m_82553_()));
        m_20256_(motion);
        tfj$instantRotateToMotion(motion);
    }
}
