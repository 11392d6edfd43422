// Stand-in for Minecraft's LivingEntity: health, and hurt firing Forge's LivingHurtEvent (and LivingDeathEvent); attributes,
// whose instances carry the main-hand item's modifiers (moved on at each tick, as the game's equipment check does); the
// hands, their swing and the use of an item over ticks; status effects; the armour slots; death, the body staying 20 ticks; knockback.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import java.util.Collection;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
    private float health = 20.0F;
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private ItemStack lastMainHand = ItemStack.f_41583_;
    /** swinging */
    public boolean f_20911_;
    /** swingingArm */
    public InteractionHand f_20912_;
    /** swingTime */
    public int f_20913_;
    /** Stand-in: ticks since the last attack (the game's attack strength ticker). */
    public int attackStrengthTicker;

    protected LivingEntity(Level level) {
        this(null, level);
    }

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        addAttribute(Attributes.f_22284_, 0);
        addAttribute(Attributes.f_22285_, 0);
        addAttribute(Attributes.f_22276_, 20.0);
    }

    /** getHealth */
    public float m_21223_() {
        return health;
    }

    /**
     * hurt: listeners of LivingHurtEvent may change or cancel the damage before it is taken; only the server deals damage, and
     * none to an entity invulnerable to the source or blocking it.
     * As in the game, a hit within 10 ticks of the last counts only beyond the last one's amount; reaching 0 health posts
     * LivingDeathEvent, which may keep the entity alive.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return hurtLiving(source, amount);
    }

    /** hurt, by its mapped name as the parts' mixins call it on super: a living entity's own hurt, whatever overrides it. */
    public boolean hurt(DamageSource source, float amount) {
        return hurtLiving(source, amount);
    }

    private boolean hurtLiving(DamageSource source, float amount) {
        if (m_9236_() != null && m_9236_().f_46443_) return false;
        if (health <= 0 || m_6673_(source)) return false;
        if (amount > 0 && m_21275_(source)) return false;
        float dealt = amount;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            dealt = amount - lastHurt;
        } else {
            f_19802_ = 20;
        }
        lastHurt = amount;
        LivingHurtEvent event = new LivingHurtEvent(this, source, dealt);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        if (event.getAmount() > 0) m_21153_(m_21223_() - event.getAmount());
        if (health <= 0) m_6667_(source);
        return true;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0;
    }

    @Override
    public boolean m_6087_() {
        return !m_213877_();
    }

    /** Stand-in: gives the entity an attribute at its base value (the game takes them from the type's attribute set). */
    protected void addAttribute(Attribute attribute, double base) {
        AttributeInstance instance = new AttributeInstance(attribute, changed -> { });
        instance.m_22100_(base);
        attributes.put(attribute, instance);
    }

    /** getAttribute: null for an attribute the entity lacks. */
    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    /** getAttributeValue */
    public double m_21133_(Attribute attribute) {
        AttributeInstance instance = m_21051_(attribute);
        return instance != null ? instance.m_22135_() : attribute.m_22082_();
    }

    /** getAttributeBaseValue */
    public double m_21172_(Attribute attribute) {
        AttributeInstance instance = m_21051_(attribute);
        return instance != null ? instance.m_22115_() : attribute.m_22082_();
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return mainHand;
    }

    /** swing */
    public void m_6674_(InteractionHand hand) {
        f_20911_ = true;
        f_20912_ = hand;
        f_20913_ = 0;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        ItemStack mainHand = m_21205_();
        if (mainHand != lastMainHand) {
            lastMainHand.m_41638_(EquipmentSlot.MAINHAND).forEach((attribute, modifier) -> {
                if (m_21051_(attribute) != null) m_21051_(attribute).m_22120_(modifier.m_22209_());
            });
            mainHand.m_41638_(EquipmentSlot.MAINHAND).forEach((attribute, modifier) -> {
                AttributeInstance instance = m_21051_(attribute);
                if (instance != null && !instance.m_22109_(modifier)) instance.m_22118_(modifier);
            });
            lastMainHand = mainHand;
        }
        if (f_20911_ && ++f_20913_ >= 6) {
            f_20911_ = false;
            f_20913_ = 0;
        }
        attackStrengthTicker++;
        if (f_19802_ > 0) f_19802_--;
        if (health <= 0) m_6153_();
        effects.values().removeIf(effect -> !effect.tick());
        if (m_6117_()) {
            if (m_21120_(usedHand) != useItem) {
                m_5810_();
                return;
            }
            useItem.m_41731_(m_9236_(), this, useItemRemaining);
            if (--useItemRemaining == 0) {
                MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(this, useItem, 0, useItem));
                m_5810_();
            }
        }
    }

    private float lastHurt;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private ItemStack mainHand = ItemStack.f_41583_;
    private ItemStack offHand = ItemStack.f_41583_;
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;

    /** setHealth, kept between 0 and the maximum. */
    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    /** addEffect */
    public boolean m_7292_(MobEffectInstance effect) {
        return m_147207_(effect, null);
    }

    /** addEffect, from a source entity (or null): one the entity can't be affected by is refused; one already present is updated, as the game does. */
    public boolean m_147207_(MobEffectInstance effect, Entity source) {
        if (!m_7301_(effect)) return false;
        MobEffectInstance present = effects.get(effect.m_19544_());
        if (present == null) {
            effects.put(effect.m_19544_(), new MobEffectInstance(effect.m_19544_(), effect.m_19557_(), effect.m_19564_()));
            return true;
        }
        return present.m_19558_(effect);
    }

    /** getEffect */
    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    /** removeEffect */
    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    /** getActiveEffects */
    public Collection<MobEffectInstance> m_21220_() {
        return effects.values();
    }

    /** getAttributes */
    public AttributeMap m_21204_() {
        return new AttributeMap(attributes);
    }

    /** getOffhandItem */
    public ItemStack m_21206_() {
        return offHand;
    }

    /** getOffhandItem, by its mapped name as the parts' mixins call it. */
    public ItemStack getOffhandItem() {
        return m_21206_();
    }

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_();
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack;
        else offHand = stack;
    }

    /** swing(hand, updateSelf) */
    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        m_6674_(hand);
    }

    /** startUsingItem: LivingEntityUseItemEvent.Start may cancel the use or change its duration. */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        LivingEntityUseItemEvent.Start event = new LivingEntityUseItemEvent.Start(this, stack, stack.m_41720_().m_8105_(stack));
        if (MinecraftForge.EVENT_BUS.post(event) || event.getDuration() <= 0) return;
        useItem = stack;
        useItemRemaining = event.getDuration();
        usedHand = hand;
    }

    /** isUsingItem */
    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    /** getUseItem */
    public ItemStack m_21211_() {
        return useItem;
    }

    /** getUsedItemHand */
    public InteractionHand m_7655_() {
        return usedHand;
    }

    /** getUseItemRemainingTicks */
    public int m_21212_() {
        return useItemRemaining;
    }

    /** getTicksUsingItem */
    public int m_21252_() {
        return m_6117_() ? useItem.m_41720_().m_8105_(useItem) - useItemRemaining : 0;
    }

    /** releaseUsingItem: unless LivingEntityUseItemEvent.Stop is cancelled, the item's releaseUsing runs; the use then stops. */
    public void m_21253_() {
        if (!useItem.m_41619_() && !MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Stop(this, useItem, useItemRemaining))) {
            useItem.m_41720_().m_5551_(useItem, m_9236_(), this, useItemRemaining);
        }
        m_5810_();
    }

    /** stopUsingItem: the use ends without a release. */
    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    private final Map<EquipmentSlot, ItemStack> armor = new EnumMap<>(EquipmentSlot.class);

    /** getItemBySlot: the hands' stacks, or what is worn in an armour slot. */
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> m_21205_();
            case OFFHAND -> m_21206_();
            default -> armor.getOrDefault(slot, ItemStack.f_41583_);
        };
    }

    /** setItemSlot */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> m_21008_(InteractionHand.MAIN_HAND, stack);
            case OFFHAND -> m_21008_(InteractionHand.OFF_HAND, stack);
            default -> armor.put(slot, stack);
        }
    }

    private int deathTime;

    /** getMaxHealth */
    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    /**
     * die: Forge's LivingDeathEvent may keep the entity alive (at 1 health at least); else the type's loot drops, unless
     * a LivingDropsEvent listener cancels.
     */
    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            health = Math.max(health, 1.0F);
            return;
        }
        List<ItemEntity> drops = new ArrayList<>();
        if (m_6095_() != null && m_6095_().drop != null) {
            drops.add(new ItemEntity(m_9236_(), m_20185_(), m_20186_(), m_20189_(), new ItemStack(m_6095_().drop)));
        }
        if (!MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops))) drops.forEach(m_9236_()::m_7967_);
    }

    /** tickDeath: twenty ticks after death the body is removed. */
    protected void m_6153_() {
        if (++deathTime >= 20) m_146870_();
    }

    /** isPushable */
    @Override
    public boolean m_6094_() {
        return m_6084_();
    }

    /** getMobType */
    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    /** canBeAffected: the undead take no regeneration or poison. */
    public boolean m_7301_(MobEffectInstance effect) {
        return m_6336_() != MobType.f_21641_ || effect.m_19544_() != MobEffects.f_19605_ && effect.m_19544_() != MobEffects.f_19614_;
    }

    /** forceAddEffect: added without the update rules, if the entity can be affected at all. */
    public void m_147215_(MobEffectInstance effect, Entity source) {
        if (m_7301_(effect)) effects.put(effect.m_19544_(), new MobEffectInstance(effect.m_19544_(), effect.m_19557_(), effect.m_19564_()));
    }

    /** hasEffect */
    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    /** isDamageSourceBlocked: no stand-in entity raises a shield. */
    public boolean m_21275_(DamageSource source) {
        return false;
    }

    /** getHurtSound: the stand-in plays no sound. */
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    /** knockback: pushed away from (x, z) by the strength, half the old motion kept. */
    public void m_147240_(double strength, double x, double z) {
        double length = Math.sqrt(x * x + z * z);
        if (strength <= 0 || length < 1.0E-4) return;
        Vec3 motion = m_20184_();
        m_20256_(new Vec3(motion.f_82479_ / 2 - x / length * strength, Math.min(0.4, motion.f_82480_ / 2 + strength), motion.f_82481_ / 2 - z / length * strength));
    }
}
