// Stand-in for Tetra's ChargedAbilityEffect: an ability a modular item performs when its use is let go after charging.
// An item's ability is the first of ItemModularHandheld.abilities whose effect the item has.
package se.mickelus.tetra.effect;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.phys.Vec3;
import se.mickelus.tetra.items.modular.ItemModularHandheld;

public class ChargedAbilityEffect {
    private final int chargeTimeFlat;
    private final int cooldownFlat;
    private final ItemEffect effect;
    private final TargetRequirement target;
    private final UseAnim animation;

    /** Charge and cooldown in ticks; the multipliers scale each by the item's attack speed (the stand-in's items have none). */
    public ChargedAbilityEffect(int chargeTimeFlat, double chargeTimeSpeedMultiplier, int cooldownFlat, double cooldownSpeedMultiplier,
                                ItemEffect effect, TargetRequirement target, UseAnim animation, String modelTransform) {
        this.chargeTimeFlat = chargeTimeFlat;
        this.cooldownFlat = cooldownFlat;
        this.effect = effect;
        this.target = target;
        this.animation = animation;
    }

    /** Whether the item has the ability at all. */
    public boolean canCharge(ItemModularHandheld item, ItemStack itemStack) {
        return item.getEffectLevel(itemStack, effect) > 0;
    }

    /** Charged long enough, with the target the ability needs. */
    public boolean canPerform(Player attacker, ItemModularHandheld item, ItemStack itemStack, LivingEntity target, BlockPos targetPos, int chargedTicks) {
        return chargedTicks >= getChargeTime(attacker, item, itemStack) && switch (this.target) {
            case none -> true;
            case entity -> target != null;
            case block -> targetPos != null;
            case either -> target != null || targetPos != null;
        };
    }

    /** The charge time, shortened by the item's ability speed. */
    public int getChargeTime(ItemModularHandheld item, ItemStack itemStack) {
        return Math.round(chargeTimeFlat * getSpeedBonusMultiplier(item, itemStack));
    }

    public int getChargeTime(Player attacker, ItemModularHandheld item, ItemStack itemStack) {
        return getChargeTime(item, itemStack);
    }

    /** The ability speed effect's level, in percent off the charge time. */
    public float getSpeedBonusMultiplier(ItemModularHandheld item, ItemStack itemStack) {
        return Math.max(0, 100 - item.getEffectLevel(itemStack, ItemEffect.abilitySpeed)) / 100f;
    }

    /** The ticks before the item's abilities may be used again. */
    public int getCooldown(ItemModularHandheld item, ItemStack itemStack) {
        return cooldownFlat;
    }

    /** Holding the charge past full overcharges the ability when the item has the overcharge effect. */
    public boolean canOvercharge(ItemModularHandheld item, ItemStack itemStack) {
        return item.getEffectLevel(itemStack, ItemEffect.abilityOvercharge) > 0;
    }

    /** Performed from the off hand by an item with the defensive effect. */
    public boolean isDefensive(ItemModularHandheld item, ItemStack itemStack, InteractionHand hand) {
        return hand == InteractionHand.OFF_HAND && item.getEffectLevel(itemStack, ItemEffect.abilityDefensive) > 0;
    }

    public UseAnim getAnimation() {
        return animation;
    }

    /** perform: an ability of its own does nothing. */
    public void perform(Player attacker, InteractionHand hand, ItemModularHandheld item, ItemStack itemStack, LivingEntity target,
                        BlockPos targetPos, Vec3 hitVec, int chargedTicks) {
    }

    public enum TargetRequirement {
        none, entity, block, either
    }
}
