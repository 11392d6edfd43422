/*
 * Performs a charged throw for modular items. Each use adds combo points, and on the server it may
 * grant defensive effects. With overextend it turns combo points, and sometimes hunger, into flat
 * bonus damage. It then launches either one overcharged projectile or a symmetric fan of
 * projectiles. The static revenge counters are reset at the start of each perform and grow as each
 * projectile is set up, so every projectile stores the running total reached so far. Charge time
 * shrinks with combo points, and the overcharge bonus comes from a piecewise mapping of the extra
 * charge, clamped to 0..3.
 */
package com.britevio.effect;

import com.britevio.effect.bar.EffectGuiStats;
import com.britevio.entity.IThrownModularItemEntity;
import com.britevio.network.INetworkHandler;
import com.britevio.network.packet.S2CPacket;
import com.britevio.util.IComboPointsExtended;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkDirection;

import se.mickelus.tetra.effect.ChargedAbilityEffect;
import se.mickelus.tetra.effect.ComboPoints;
import se.mickelus.tetra.effect.EffectHelper;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.effect.potion.ExhaustedPotionEffect;
import se.mickelus.tetra.items.modular.ItemModularHandheld;
import se.mickelus.tetra.items.modular.impl.ModularSingleHeadedItem;
import se.mickelus.tetra.items.modular.impl.crossbow.ModularCrossbowItem;
import se.mickelus.tetra.items.modular.impl.shield.ModularShieldItem;

/**
 * A charged ability that needs no target, uses the spear use animation and is tied to the
 * throwable item effect.
 */
public class mythrowing extends ChargedAbilityEffect {

    /**
     * Shared instance, so the revenge counters below are also shared by every caller.
     */
    public static final mythrowing instance = new mythrowing();

    /**
     * Running totals for the current throw; each projectile copies the total at the moment it is
     * configured, so in a fan later projectiles get larger counts.
     */
    public static int RevengeConsumed = 0;
    public static int RevengeAttached = 0;

    public mythrowing() {
        super(10, .7f, 40, 8,
                ItemEffect.throwable,
                TargetRequirement.none,
                UseAnim.SPEAR,
                "raised");

    }

    @Override
    public void perform(Player attacker, InteractionHand hand, ItemModularHandheld item, ItemStack itemStack, @Nullable LivingEntity target, @Nullable BlockPos targetPos, @Nullable Vec3 hitVec, int chargedTicks) {
        // 初始化基础变量
        Level world = attacker.m_9236_();
        // Reset here so totals from an earlier throw never leak into this one.
        RevengeConsumed = 0;
        RevengeAttached = 0;
        // The combo effect level is the number of points added per throw; this happens before the
        // side check, so it runs on both client and server.
        int comboLevel = item.getEffectLevel(itemStack, ItemEffect.abilityCombo);

        // 增加连击点
        if (ComboPoints.canSpend(item, itemStack)) {
            IComboPointsExtended.increment(attacker, comboLevel);
            // Debug chat only goes to a server player and only when the projectile debug flag is
            // set.
            if (attacker instanceof ServerPlayer && IThrownModularItemEntity.throwdebug) {
                attacker.m_5661_(Component.m_237113_("增加连击点："+comboLevel), false);
            }
        }

        if (!world.f_46443_) { // 确保仅在服务端执行以下逻辑

            // 1. 收集计算所需的通用数据
            int overchargeBonus = canOvercharge(item, itemStack) ? getOverchargeBonus(attacker, item, itemStack, chargedTicks) : 0;
            item.getEffectLevel(itemStack, ItemEffect.abilitySpeed);
            float SpeedEFFLevel = item.getEffectEfficiency(itemStack, ItemEffect.abilitySpeed);
            int overextendedLevel = item.getEffectLevel(itemStack, ItemEffect.abilityOverextend);
            int defensiveLevel = item.getEffectLevel(itemStack, ItemEffect.abilityDefensive);
            float defensiveEfficiency = item.getEffectEfficiency(itemStack, ItemEffect.abilityDefensive);
            int comboPoints = ComboPoints.get(attacker);

            // Starts at zero; only the overcharge path adds the overcharge percentages to it,
            // while damageBase collects the flat bonus from combo points and hunger.
            float damageMultiplier = 0f;
            float damageBase = 0f;
            ServerPlayer serverPlayer = (ServerPlayer) attacker;

            // 2. 处理Buff和消耗效果
            if (defensiveLevel > 0) {
                // Amplifier of the current exhaustion effect, or -1 when absent.
                int SPEEDAmp = Optional.ofNullable(attacker.m_21124_(ExhaustedPotionEffect.instance)).map(MobEffectInstance::m_19564_).orElse(-1);
                if (SPEEDAmp <= defensiveEfficiency) {
                    // Lasts defensiveLevel seconds (level × 20 ticks), with an amplifier one above
                    // the exhaustion amplifier, absence counting as 0; no exhaustion gives 1 and
                    // exhaustion amplifier 2 gives 3.
                    attacker.m_7292_(new MobEffectInstance(MobEffects.f_19596_, defensiveLevel * 20, Math.max(SPEEDAmp, 0) + 1, false, true));
                }
                if (isDefensive(item, itemStack, hand)){
                    int DAMAGE_RESISTANCEAmp = Optional.ofNullable(attacker.m_21124_(MobEffects.f_19606_)).map(MobEffectInstance::m_19564_).orElse(-1);
                    // Applied only when the effect is absent or at amplifier 0, so a stronger
                    // existing instance is never replaced; it lasts 100 ticks at amplifier 0.
                    if (DAMAGE_RESISTANCEAmp <= 0){
                        attacker.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 0, false, true));
                    }
                }
            }


            if (overextendedLevel > 0) {
                // Cost is 6 per overcharge level, with a minimum of 6; for example, overcharge 2
                // costs 12.
                int foodCount = overchargeBonus > 0 ? 6 * overchargeBonus : 6;
                // Each combo point covers 6 of the cost; with cost 12 and 2 points, the points pay
                // in full, damageBase gains 12 and both points are removed.
                if (comboPoints > 0 && foodCount <= comboPoints*6) {
                    damageBase += comboPoints*6; // 换算成额外伤害
                    IComboPointsExtended.decrement(attacker, comboPoints); // 按数量扣除
                    // The client is told how many points were spent, right after they are removed
                    // on the server.
                    INetworkHandler.INSTANCE.sendTo(new S2CPacket(comboPoints, "cd"), serverPlayer.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
                    // 调试信息
                    if (IThrownModularItemEntity.throwdebug) {serverPlayer.m_5661_(Component.m_237113_("消耗连击点: " + comboPoints + " (全部抵扣)"), false);}
                } else {
                    FoodData food = serverPlayer.m_36324_();
                    // The remainder not covered by combo points; cost 18 with 1 point leaves 12.
                    int foodToConsume = foodCount - comboPoints*6;
                    // Food is used only if the food level would stay above 6 afterwards; a level
                    // of 20 minus 12 gives 8, which passes.
                    if (foodToConsume > 0 && food.m_38702_() - foodToConsume > 6) {
                        // The bonus is the number of deductions, not foodToConsume: 12 exhaustion
                        // with none stored gives 3 deductions, so damageBase gains 3 plus 6 per
                        // combo point.
                        float consumedDamage = consumeFoodWithExhaustion(serverPlayer, foodToConsume); // 扣除饱和度与饥饿值
                        damageBase += consumedDamage + comboPoints*6;
                        if (comboPoints > 0) {
                            IComboPointsExtended.decrement(attacker, comboPoints); // 按数量扣除
                            INetworkHandler.INSTANCE.sendTo(new S2CPacket(comboPoints, "cd"), serverPlayer.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
                            if (IThrownModularItemEntity.throwdebug) {
                                serverPlayer.m_5661_(Component.m_237113_("消耗连击点: " + comboPoints + " (部分抵扣，实际吃食物:" + foodToConsume + ")"), false);
                            }
                        }
                    } else if (comboPoints > 0) {
                        damageBase += comboPoints*6;
                        IComboPointsExtended.decrement(attacker, comboPoints); // 按数量扣除
                        INetworkHandler.INSTANCE.sendTo(new S2CPacket(comboPoints, "cd"), serverPlayer.f_8906_.f_9742_, NetworkDirection.PLAY_TO_CLIENT);
                        // 调试信息
                        if (IThrownModularItemEntity.throwdebug) {serverPlayer.m_5661_(Component.m_237113_("消耗连击点: " + comboPoints + " (饱食度不足，跳过食物消耗)"), false);}
                    }
                }

            }



            // 3. 根据是否超蓄，调用不同的发射方法
            if (overchargeBonus > 0) {
                // Any overcharge level above zero throws a single projectile instead of a fan.
                performMaxOverchargeShot(serverPlayer, hand, item, itemStack, world, overchargeBonus, SpeedEFFLevel, damageMultiplier, damageBase);
            } else {
                performNormalMultiShot(serverPlayer, hand, item, itemStack, world, overchargeBonus, SpeedEFFLevel, damageMultiplier, damageBase);
            }

            item.getEffectLevel(itemStack, ItemEffect.abilityEcho);
        }

        // 挥动手臂
        attacker.m_21011_(hand, true);
    }



    @Override
    public boolean canPerform(Player attacker, ItemModularHandheld item, ItemStack itemStack,
                              @Nullable LivingEntity target, @Nullable BlockPos targetPos, int chargedTicks) {
        return super.canPerform(attacker, item, itemStack, target, targetPos, chargedTicks);
    }

    @Override
    public int getChargeTime(ItemModularHandheld item, ItemStack itemStack) {
        // Never below 2 ticks, however low the base charge time is.
        return Math.max(super.getChargeTime(item, itemStack), 2);
    }

    @Override
    public int getChargeTime(Player attacker, ItemModularHandheld item, ItemStack itemStack) {
        if (ComboPoints.canSpend(item, itemStack)) {
            // Each combo point cuts the charge time by the combo efficiency in percent; base 20,
            // efficiency 10 and 3 points gives 20 × 0.7 = 14. The factor is floored at 0, so
            // enough points bring it down to the 2-tick minimum.
            return (int) Math.max(super.getChargeTime(attacker, item, itemStack)
                            * Math.max((1 - (item.getEffectEfficiency(itemStack, ItemEffect.abilityCombo) / 100.0)
                            * ComboPoints.get(attacker)), 0),
                    2);
        }
        return Math.max(super.getChargeTime(attacker, item, itemStack), 2);
    }

    public int getOverchargeBonus(Player attacker, ItemModularHandheld item, ItemStack itemStack, int chargedTicks) {
        // Clamped to 0..3 and then truncated; an undercharged throw gives a negative progress,
        // which becomes 0.
        return (int) Mth.m_14008_(getOverchargeProgress(attacker, item, itemStack, chargedTicks), 0, 3);
    }

    public double getOverchargeProgress(Player attacker, ItemModularHandheld item, ItemStack itemStack, int chargedTicks) {
        int chargeTime = getChargeTime(attacker, item, itemStack);
        // Extra charge is measured as a fraction past full charge: with chargeTime 20, 30 ticks
        // gives 0.5, which maps to 1.0 and a bonus of 1.
        return getOverchargeProgress(chargedTicks * 1f / chargeTime - 1);
    }

    public float getSpeedBonusMultiplier(ItemModularHandheld item, ItemStack itemStack) {
        // The speed effect level is capped at 80, so the result lies between 0.2 and 1; level 30
        // gives 0.7.
        return (100 - Math.min(item.getEffectLevel(itemStack, ItemEffect.abilitySpeed), 80)) / 100f;
    }

    // Piecewise mapping of charge progress to overcharge progress
    public static double getOverchargeProgress(float progress) {
        // The three pieces meet at their borders: 0.5 maps to 1.0 either way and 1.5 maps to 2.0
        // either way. Reaching 3.0 needs a progress of about 2.83, so 77 ticks when chargeTime is
        // 20.
        if (progress > 1.5) {
            return 0.75 * progress + .875;
        }
        return progress > 0.5 ? progress + .5 : 2 * progress;
    }

    // 超蓄发射的专用方法
    private void performMaxOverchargeShot(Player attacker, InteractionHand hand, ItemModularHandheld item, ItemStack itemStack, Level world, int overchargeBonus, float SpeedLevel, float damageMultiplier, float damageBase) {
        int loyaltyEnchantLevel = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44955_, itemStack);
        int riptideLevel = EnchantmentHelper.m_44932_(itemStack);
        float OverchargeEFF = item.getEffectEfficiency(itemStack, ItemEffect.abilityOvercharge);
        int recycleEffectLevel = EffectHelper.getEffectLevel(itemStack, EffectGuiStats.recycle);
        // Riptide adds 0.5 per level; riptide 2 gives 3.5, and with the 1.3 factor at launch the
        // speed is 4.55.
        float throwSpeed = 2.5f + riptideLevel * 0.5f;

        float overchargePercent;
        // Levels 1, 2 and 3 give 50, 70 and 100 percent; other values give none.
        switch (overchargeBonus) {
            case 1:
                overchargePercent = 50f;
                break;
            case 2:
                overchargePercent = 70f;
                break;
            case 3:
                overchargePercent = 100f;
                break;
            default:
                overchargePercent = 0f;
        }

        // Bonus 2 with overcharge efficiency 20 adds 0.7 + 0.4 = 1.1.
        damageMultiplier += (overchargePercent / 100) + (overchargeBonus * OverchargeEFF / 100);
        IThrownModularItemEntity projectileEntity = new IThrownModularItemEntity(
                world,
                attacker,
                itemStack
        );
        projectileEntity.tfj$setDamageMultiplier(damageMultiplier);
        projectileEntity.tfj$setDamageBase(damageBase);
        projectileEntity.tfj$setOverchargeBonus(overchargeBonus);
        // Off-hand throws are marked defensive.
        projectileEntity.tfj$setIsDefensive(hand.equals(InteractionHand.OFF_HAND));
        projectileEntity.tfj$setRecycleLEVEL((byte) recycleEffectLevel);

        boolean isCreative = attacker.m_150110_().f_35937_;
        // This inventory call is made only for non-creative throws without loyalty, so creative or
        // loyalty throws leave the held stack as it was.
        if (!isCreative && loyaltyEnchantLevel <= 0) {
            attacker.m_150109_().m_36057_(itemStack);
        }
        // Loyalty projectiles can never be picked up; otherwise creative throwers get
        // creative-only pickup and everyone else gets normal pickup.
        if (loyaltyEnchantLevel > 0) {
            projectileEntity.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
        } else {
            projectileEntity.f_36705_ = isCreative ? AbstractArrow.Pickup.CREATIVE_ONLY : AbstractArrow.Pickup.ALLOWED;
        }

        // 复仇计数与挂载
        RevengeCount(attacker, hand, item, itemStack, projectileEntity, true); // 传入 isOvercharge = true
        // The full overcharge case is always counted as consumed, but it is attached only at bonus
        // 3.
        RevengeAttached(attacker, hand, item, itemStack, projectileEntity, overchargeBonus >= 3); // 满超蓄时挂载

        projectileEntity.m_20242_(true);
        projectileEntity.m_37251_(attacker, attacker.m_146909_(), attacker.m_146908_(), 0, throwSpeed * 1.3F, 1.0F);
        projectileEntity.m_146915_(true);
        world.m_7967_(projectileEntity);
        // Velocity is scaled after spawning, by 1 + efficiency/100 (25 gives ×1.25); the rotation
        // is then set again so the model faces the new motion.
        projectileEntity.m_20256_(projectileEntity.m_20184_().m_82490_(1.0 + (SpeedLevel / 100.0F)));
        projectileEntity.tfj$instantRotateToMotion(projectileEntity.m_20184_());
        world.m_6269_(null, projectileEntity, SoundEvents.f_12521_, SoundSource.PLAYERS, 1.0F, 0.5F);
    }

    // 普通多重射击的专用方法
    private void performNormalMultiShot(Player attacker, InteractionHand hand, ItemModularHandheld item, ItemStack itemStack, Level world, int overchargeBonus, float SpeedLevel, float damageMultiplier, float damageBase) {
        int multiShotEnchantLevel = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44959_, itemStack);
        int loyaltyEnchantLevel = EnchantmentHelper.getTagEnchantmentLevel(Enchantments.f_44955_, itemStack);
        int multiShotItemEffectLevel = EffectHelper.getEffectLevel(itemStack, ItemEffect.multishot);
        int multiThrowEffectLevel = EffectHelper.getEffectLevel(itemStack, EffectGuiStats.multiThrow);
        int recycleEffectLevel = EffectHelper.getEffectLevel(itemStack, EffectGuiStats.recycle);
        // Multishot effect level plus enchantment level plus the base throw, at least 1.
        int count = Math.max(multiShotItemEffectLevel + multiShotEnchantLevel + 1, 1);
        int riptideLevel = EnchantmentHelper.m_44932_(itemStack);
        float throwSpeed = 2.5f + riptideLevel * 0.5f;
        int totalProjectiles = 1;

        if (count > 1 && multiThrowEffectLevel > 0) {
            // With multi-throw the fan widens to 2·count − 1, so count 3 throws 5; without it only
            // one projectile flies, whatever the count.
            totalProjectiles = count * 2 - 1;
        }

        double spread = EffectHelper.getEffectEfficiency(itemStack, ItemEffect.multishot);
        // The crossbow's default spread is used when the multishot enchantment is present but the
        // item gives no spread.
        if (spread == 0 && multiShotEnchantLevel > 0) {
            spread = ModularCrossbowItem.multishotDefaultSpread;
        }

        boolean isCreative = attacker.m_150110_().f_35937_;
        if (!isCreative && loyaltyEnchantLevel <= 0) {
            attacker.m_150109_().m_36057_(itemStack);
        }
        // The exact centre slot, since totalProjectiles is always odd here.
        int middleIndex = (totalProjectiles - 1) / 2;

        float falloffStep = 0.1f;
        // Damage falls to 0.9 per slot away from the centre in the main hand and to 0.8 in the off
        // hand; five main-hand projectiles get 0.81, 0.9, 1, 0.9 and 0.81.
        float baseMultiplier = 1f - falloffStep;
        if (hand == InteractionHand.OFF_HAND) {
            baseMultiplier = 1f - (falloffStep * 2);
        }
        for (int i = 0; i < totalProjectiles; i++) {
            // 计算当前槽位相对于中心的对称偏移量
            float symmetricOffset = (float)i - ((totalProjectiles - 1) / 2.0f);
            double angleOffset = attacker.m_146908_() + symmetricOffset * spread;

            // 判断当前是否是中间投掷物
            boolean isMiddle = (i == middleIndex);

            // 决定使用哪份ItemStack
            ItemStack projectileStack = (loyaltyEnchantLevel <= 0 && isMiddle) ? itemStack : itemStack.m_41777_();

            // 根据距离中心的格数，计算出当前投掷物的专属伤害乘数
            int offsetFromCenter = Math.abs(i - middleIndex);
            float localDamageMultiplier = (float) Math.pow(baseMultiplier, offsetFromCenter);

            IThrownModularItemEntity projectileEntity = new IThrownModularItemEntity(
                    world,
                    attacker,
                    projectileStack
            );

            // 将为当前槽位计算好的独立伤害设置给投掷物实体
            projectileEntity.tfj$setDamageMultiplier1(localDamageMultiplier);
            projectileEntity.tfj$setDamageBase(damageBase);
            projectileEntity.tfj$setIsDefensive(hand.equals(InteractionHand.OFF_HAND));
            projectileEntity.tfj$setRecycleLEVEL((byte) recycleEffectLevel);
            // Passed as not overcharged, so only the off-hand defensive case adds 10 per
            // projectile, giving counts of 10, 20 and 30 for three projectiles.
            RevengeCount(attacker, hand, item, itemStack, projectileEntity, false);
            RevengeAttached(attacker, hand, item, itemStack, projectileEntity, false);
            // 仅中间投掷物可拾取
            if (loyaltyEnchantLevel > 0) {
                projectileEntity.f_36705_ = AbstractArrow.Pickup.DISALLOWED;
            } else {
                // Only the centre projectile, which holds the real stack, can be picked up.
                projectileEntity.f_36705_ = isMiddle ? (isCreative ? AbstractArrow.Pickup.CREATIVE_ONLY : AbstractArrow.Pickup.ALLOWED) : AbstractArrow.Pickup.DISALLOWED;
            }

            // Unlike the overcharge shot, the speed has no 1.3 factor here.
            projectileEntity.m_37251_(attacker, attacker.m_146909_(), (float) angleOffset, 0, throwSpeed, 1F);
            world.m_7967_(projectileEntity);

            // 按速度效率加速
            projectileEntity.m_20256_(projectileEntity.m_20184_().m_82490_(1.0 + (SpeedLevel / 100.0F)));
            projectileEntity.tfj$instantRotateToMotion(projectileEntity.m_20184_());

            // 只播放一次音效
            if (isMiddle) {
                // Played once for the whole fan, attached to the centre projectile.
                playThrowSound(attacker, item, projectileEntity);
            }
        }
    }
    // 音效播放辅助方法
    private void playThrowSound(Player attacker, ItemModularHandheld item, IThrownModularItemEntity projectileEntity) {
        Level world = attacker.m_9236_();
        // The sound and its pitch depend on the item type: 1.0 for single-headed items, 2.0 for
        // shields and 0.7 for the rest.
        if (item instanceof ModularSingleHeadedItem) {
            world.m_6269_(null, projectileEntity, SoundEvents.f_12520_, SoundSource.PLAYERS, 1.0F, 1.0F);
        } else if ((Object) item instanceof ModularShieldItem) {
            world.m_6269_(null, projectileEntity, SoundEvents.f_11798_, SoundSource.PLAYERS, 1.0F, 2.0F);
        } else {
            world.m_6269_(null, projectileEntity, SoundEvents.f_11941_, SoundSource.PLAYERS, 1.0F, 0.7F);
        }
    }


    // 复仇计数器方法
    private void RevengeCount(Player attacker, InteractionHand hand, ItemModularHandheld item, ItemStack itemStack, IThrownModularItemEntity projectileEntity, boolean isOvercharge) {
        int defensiveLevel = item.getEffectLevel(itemStack, ItemEffect.abilityDefensive);
        int revengeLevel = item.getEffectLevel(itemStack, ItemEffect.abilityRevenge);
        item.getEffectLevel(itemStack, ItemEffect.abilityOverextend);


        // Nothing is added without the revenge effect, but the current total is still written to
        // the projectile.
        if (revengeLevel > 0) {

            if (isOvercharge) {RevengeConsumed += 1;}
            // Off-hand defensive throws add 10 to the consumed count; the attached counter below
            // adds its 10 only for the other hand.
            if (defensiveLevel > 0 && hand == InteractionHand.OFF_HAND)
            {RevengeConsumed += 10;}
        }
        projectileEntity.tfj$setRevengeConsumedCount(RevengeConsumed);
    }

    // 复仇挂载方法
    private void RevengeAttached(Player attacker, InteractionHand hand, ItemModularHandheld item, ItemStack itemStack, IThrownModularItemEntity projectileEntity, boolean isOvercharge) {
        int defensiveLevel = item.getEffectLevel(itemStack, ItemEffect.abilityDefensive);
        int revengeLevel = item.getEffectLevel(itemStack, ItemEffect.abilityRevenge);
        int OverextendLevel = item.getEffectLevel(itemStack, ItemEffect.abilityOverextend);

        if (attacker instanceof ServerPlayer && IThrownModularItemEntity.throwdebug) {
            attacker.m_5661_(Component.m_237113_("超蓄数: "+isOvercharge), false);
        }

        if (revengeLevel > 0) {
            // The isOvercharge argument is true only for a full overcharge, so this +1 needs
            // overextend and bonus 3.
            if (OverextendLevel > 0 && isOvercharge) {RevengeAttached += 1;}
            if (defensiveLevel > 0 && hand != InteractionHand.OFF_HAND)
            {RevengeAttached += 10;}
        }
        projectileEntity.tfj$setRevengeAttachedCount(RevengeAttached);
    }


    /**
     * 模拟原版饥饿度消耗机制，用于“吃”指定数量的食物。
     * 它会按顺序消耗饱和度，然后消耗饥饿值。
     * @param player 目标玩家
     * @param exhaustionAmount 等效于吃掉食物所产生的消耗值
     * @return 总共扣除的次数（饱和度或饥饿值）
     */
    public static int consumeFoodWithExhaustion(Player player, float exhaustionAmount) {
        // Zero or negative input changes nothing and returns 0.
        if (exhaustionAmount <= 0) {
            return 0;
        }

        FoodData food = player.m_36324_();
        float currentExhaustion = food.m_150380_();
        int totalConsumed = 0;

        // 将本次消耗加入到当前的消耗值中
        float tempExhaustion = currentExhaustion + exhaustionAmount;

        // “tick”循环，模拟每一个饥饿度点扣除的过程
        while (tempExhaustion >= 4.0F) {
            // 优先消耗饱和度
            if (food.m_38722_() > 0) {
                // A saturation below 1 drops to 0 and still counts as a full deduction.
                food.m_38717_(Math.max(food.m_38722_() - 1.0F, 0.0F));
            } else {
                // 饱和度为0，再消耗饥饿值，饥饿值不会降到6以下。
                if (food.m_38702_() <= 6) {
                    // 如果饥饿值已经不足以被“消耗”了，就停止循环
                    break;
                }
                food.m_38705_(food.m_38702_() - 1);
            }

            // 成功扣除一次，计数+1
            totalConsumed++;
            // 扣除已计算的4点消耗
            tempExhaustion -= 4.0F;
        }

        // 将处理后剩余的消耗值存回玩家
        food.m_150378_(tempExhaustion);

        return totalConsumed;
    }
}
