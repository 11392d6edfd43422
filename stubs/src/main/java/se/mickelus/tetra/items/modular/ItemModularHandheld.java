// Stand-in for Tetra's ItemModularHandheld: a modular tool or weapon held in hand. Its modules give its attribute
// modifiers; the stand-in's handhelds have no modules, so they give none. Held in use, it charges its ability (the
// first of abilities that it has) and performs it when let go after the charge time; its bash and jab strike a target.
package se.mickelus.tetra.items.modular;

import java.util.Arrays;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import se.mickelus.tetra.effect.ChargedAbilityEffect;
import se.mickelus.tetra.properties.TetraAttributes;

public class ItemModularHandheld extends ModularItem {
    /** The charged abilities, in the order an item's ability is looked up (the stand-in has none of Tetra's own). */
    public static final ChargedAbilityEffect[] abilities = new ChargedAbilityEffect[0];

    public ItemModularHandheld(Item.Properties properties) {
        super(properties);
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack itemStack) {
        return ImmutableMultimap.of();
    }

    /** The stack's charged ability, or null. */
    public ChargedAbilityEffect getChargeableAbility(ItemStack itemStack) {
        return Arrays.stream(abilities).filter(ability -> ability.canCharge(this, itemStack)).findFirst().orElse(null);
    }

    /** use: an item with an ability starts charging it, unless it is on cooldown. */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemStack = player.m_21120_(hand);
        if (getChargeableAbility(itemStack) == null || player.m_36335_().m_41519_(this)) return super.m_7203_(level, player, hand);
        player.m_6672_(hand);
        return new InteractionResultHolder<>(InteractionResult.CONSUME, itemStack);
    }

    @Override
    public int m_8105_(ItemStack itemStack) {
        return getChargeableAbility(itemStack) != null ? 72000 : 0;
    }

    @Override
    public UseAnim m_6164_(ItemStack itemStack) {
        ChargedAbilityEffect ability = getChargeableAbility(itemStack);
        return ability != null ? ability.getAnimation() : UseAnim.NONE;
    }

    /**
     * releaseUsing: the ability is performed when it can be (the stand-in aims at nothing, so an ability needing a target
     * cannot), on each side; the item's abilities then cool down.
     */
    @Override
    public void m_5551_(ItemStack itemStack, Level level, LivingEntity entity, int timeLeft) {
        ChargedAbilityEffect ability = getChargeableAbility(itemStack);
        int chargedTicks = m_8105_(itemStack) - timeLeft;
        if (entity instanceof Player player && ability != null && ability.canPerform(player, this, itemStack, null, null, chargedTicks)) {
            ability.perform(player, player.m_7655_(), this, itemStack, null, null, (Vec3) null, chargedTicks);
            player.m_36335_().m_41524_(this, ability.getCooldown(this, itemStack));
        }
    }

    /** The base damage of the item's abilities: its attack damage and its ability damage. */
    public double getAbilityBaseDamage(ItemStack itemStack) {
        return getAttributeValue(itemStack, Attributes.f_22281_) + getAttributeValue(itemStack, TetraAttributes.abilityDamage.get());
    }

    /** A bash: the target takes the bash level as damage and is pushed away (Tetra's stun is left out). */
    public void bashEntity(ItemStack itemStack, int bashingLevel, LivingEntity attacker, LivingEntity target) {
        strike(attacker, target, bashingLevel);
        Vec3 away = target.m_20182_().m_82546_(attacker.m_20182_()).m_82541_();
        target.m_20256_(target.m_20184_().m_82549_(away.m_82490_(0.5)));
    }

    /** A jab: the target takes the jab level as damage. */
    public void jabEntity(ItemStack itemStack, int jabLevel, LivingEntity attacker, LivingEntity target) {
        strike(attacker, target, jabLevel);
    }

    private static void strike(LivingEntity attacker, LivingEntity target, float amount) {
        target.m_6469_(attacker instanceof Player player ? attacker.m_269291_().m_269075_(player) : attacker.m_269291_().m_269333_(attacker), amount);
    }
}
