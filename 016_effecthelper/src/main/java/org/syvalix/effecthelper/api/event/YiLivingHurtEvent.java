/*
 * Turns each Forge LivingHurtEvent into two derived events, one posted from a HIGHEST-priority
 * listener and one from a LOWEST-priority listener. Subscribers can pick a stage by type, or
 * listen on the base type and check getPriority. Listeners add a flat bonus, add to a base
 * multiplier, or stack total multipliers. The computed end damage then replaces the hurt amount.
 * Each stage starts from the amount as it stands then, so the lowest stage sees the highest
 * stage's result and any changes made in between.
 */
package org.syvalix.effecthelper.api.event;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class YiLivingHurtEvent extends Event {
    public LivingEntity entity;
    public DamageSource source;
    /**
     * Hurt amount at the moment this stage was posted.
     */
    public float originDamage;
    /**
     * Accumulators start as neutral values (0 added, ×1, ×1), so a stage no listener touches
     * leaves the damage unchanged.
     */
    public float baseDamage = 0;
    public float multiBaseDamage = 1;
    public float multiTotalDamage = 1;
    public EventPriority priority;
    public YiLivingHurtEvent(LivingEntity entity, DamageSource source, float amount, EventPriority priority) {
        this.entity = entity;
        this.source = source;
        this.originDamage = amount;
        this.priority = priority;
    }

    /**
     * Separate types let a subscriber receive only one stage by choosing its parameter type.
     */
    public static class HIGHEST extends YiLivingHurtEvent {
        public HIGHEST(LivingEntity entity, DamageSource source, float amount) {
            super(entity, source, amount, EventPriority.HIGHEST);
        }
    }

    public static class LOWEST extends YiLivingHurtEvent {
        public LOWEST(LivingEntity entity, DamageSource source, float amount) {
            super(entity, source, amount, EventPriority.LOWEST);
        }
    }

    public EventPriority getPriority() { return priority; }
    public LivingEntity getEntity() {
        return this.entity;
    }
    public DamageSource getDamageSource() {
        return this.source;
    }
    public float getOriginDamage() {
        return originDamage;
    }

    public float getBaseDamageBounds() { return baseDamage; }
    public float getMultiBaseDamageBounds() { return multiBaseDamage; }
    public float getMultiTotalDamageBounds() { return multiTotalDamage; }

    public void addBaseBounds(float amount) { this.baseDamage += amount; }
    /**
     * Additive. For example, two calls with 0.5 give a multiplier of 1 + 0.5 + 0.5 = 2.0.
     */
    public void addMultiBaseBounds(float amount) { this.multiBaseDamage += amount; }
    /**
     * Compounding. For example, two calls with 0.5 give 1 × 1.5 × 1.5 = 2.25.
     */
    public void addMultiTotalDamage(float amount) { this.multiTotalDamage *= (1 + amount); }

    /**
     * For example, origin 10, base bonus 2, base multiplier 1.5 and total multiplier 1.2 give (10
     * + 2) × 1.5 × 1.2 = 21.6.
     */
    public float getEndDamage() {
        return (originDamage + baseDamage) * multiBaseDamage * multiTotalDamage;
    }

    /**
     * Static listener, hooked up when the helper registers this class on the Forge bus. It runs
     * after most other hurt listeners.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingHurtLowest(LivingHurtEvent event) {
        YiLivingHurtEvent.LOWEST postEvent = new YiLivingHurtEvent.LOWEST(event.getEntity(), event.getSource(), event.getAmount());
        MinecraftForge.EVENT_BUS.post(postEvent);
        event.setAmount(postEvent.getEndDamage());
    }
    /**
     * Runs before most other hurt listeners, so later listeners see the amount already changed
     * here.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public static void onLivingHurtHighest(LivingHurtEvent event) {
        YiLivingHurtEvent.HIGHEST postEvent = new YiLivingHurtEvent.HIGHEST(event.getEntity(), event.getSource(), event.getAmount());
        MinecraftForge.EVENT_BUS.post(postEvent);
        event.setAmount(postEvent.getEndDamage());
    }
}
