/*
 * Rebuilds several of Tetra's throwing-related stat bars once GuiStats has finished its own static
 * setup, so the stat views show values for this mod's throwing effects. A single injected method
 * runs at the end of the class initializer. It adds indicators to the existing multishot bar and
 * assigns new piercing, ricochet and throwable bars. These are built from effect-level,
 * effect-efficiency, enchantment and attribute getters combined through StatsHelper. The method
 * reads piercingGetter and changes the multishot instance in place, so it depends on GuiStats
 * having assigned those fields first.
 */
package com.britevio.mixin.tetra;

import com.britevio.effect.bar.EffectGuiStats;
import com.britevio.effect.mythrowing;

import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.enchantment.Enchantments;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.gui.stats.GuiStats;
import se.mickelus.tetra.gui.stats.StatsHelper;
import se.mickelus.tetra.gui.stats.bar.GuiStatBar;
import se.mickelus.tetra.gui.stats.bar.GuiStatIndicator;
import se.mickelus.tetra.gui.stats.getter.IStatFormat;
import se.mickelus.tetra.gui.stats.getter.IStatGetter;
import se.mickelus.tetra.gui.stats.getter.LabelGetterBasic;
import se.mickelus.tetra.gui.stats.getter.StatFormat;
import se.mickelus.tetra.gui.stats.getter.StatGetterAbilityChargeTime;
import se.mickelus.tetra.gui.stats.getter.StatGetterAbilityDamage;
import se.mickelus.tetra.gui.stats.getter.StatGetterAttribute;
import se.mickelus.tetra.gui.stats.getter.StatGetterEffectEfficiency;
import se.mickelus.tetra.gui.stats.getter.StatGetterEffectLevel;
import se.mickelus.tetra.gui.stats.getter.StatGetterEnchantmentLevel;
import se.mickelus.tetra.gui.stats.getter.TooltipGetterInteger;
import se.mickelus.tetra.gui.stats.getter.TooltipGetterMultiValue;
import se.mickelus.tetra.gui.stats.getter.TooltipGetterNone;

/**
 * remap = false makes Mixin use Tetra's field and method names exactly as written, without looking
 * them up in Minecraft's mapping tables.
 */
@Mixin(value = GuiStats.class, remap = false)
public class GuiStatsMixin {
    @Final
    @Shadow
    @Mutable
    public static GuiStatBar throwable;
    @Final
    @Shadow
    public static IStatGetter piercingGetter;
    @Final
    @Shadow
    @Mutable
    public static GuiStatBar piercing;
    /**
     * The multishot field is never reassigned here, so the bar object GuiStats created is kept and
     * only its indicators change.
     */
    @Final
    @Shadow
    @Mutable
    public static GuiStatBar multishot;
    @Final
    @Shadow
    @Mutable
    public static GuiStatBar ricochet;

    /**
     * Targeting RETURN matters: at the start of the initializer, multishot and piercingGetter
     * would still be unset, and the new bars could be overwritten by GuiStats' own assignments.
     */
    @Inject(method = "<clinit>", at = @At("RETURN"))
    private static void onStaticInit(CallbackInfo ci) {

        // Multishot and piercing

        IStatGetter multiThrowGetter = new StatGetterEffectLevel(EffectGuiStats.multiThrow, 1.0D);
        // The one-element array leaves the multishot bar with a single indicator, driven by the
        // multiThrow effect level read at scale 1.0.
        multishot.setIndicators(new GuiStatIndicator[]{
                new GuiStatIndicator(0, 0, "tetra.stats.throwing_multishot", 8, multiThrowGetter, new TooltipGetterNone("tetra.stats.throwing_multishot.tooltip"))});

        // The new piercing value is the old piercing getter plus the level of enchantment
        // Enchantments.f_44961_. For example, a piercing value of 2 with that enchantment at level
        // 3 gives 5, drawn on a 0 to 12 bar with an integer label.
        IStatGetter piercingGetterNew = StatsHelper.sum(piercingGetter, new StatGetterEnchantmentLevel(Enchantments.f_44961_, 1.0D));
        // The same summed getter drives both the bar and its integer tooltip, so the two always
        // show the same number. The only indicator reads the piercingHarvest effect level.
        piercing = (new GuiStatBar(0, 0, 59, "tetra.stats.piercing", 0.0D, 12.0D, true, piercingGetterNew, LabelGetterBasic.integerLabel, new TooltipGetterInteger("tetra.stats.piercing.tooltip", piercingGetterNew)))
                .setIndicators(new GuiStatIndicator[]{
                        new GuiStatIndicator(0, 0, "tetra.stats.piercing_harvest", 6, new StatGetterEffectLevel(ItemEffect.piercingHarvest, 1.0D), new TooltipGetterNone("tetra.stats.piercing_harvest.tooltip"))
                });

        // Ricochet

        IStatGetter ricochetGetter = new StatGetterEffectLevel(ItemEffect.ricochet, 1.0D);
        // Every effect in this method gets a level getter and an efficiency getter at scale 1.0,
        // so raw values reach the bars and tooltips.
        IStatGetter ricochetEffGetter = new StatGetterEffectEfficiency(ItemEffect.ricochet, 1.0D);

        // Each ricochetunlimited tier becomes its own indicator on the ricochet bar, driven by
        // that tier's effect level.
        IStatGetter ricochetunlimitedIGetter = new StatGetterEffectLevel(EffectGuiStats.ricochetunlimitedI, 1.0D);
        IStatGetter ricochetunlimitedIEffGetter = new StatGetterEffectEfficiency(EffectGuiStats.ricochetunlimitedI, 1.0D);

        IStatGetter ricochetunlimitedIIGetter = new StatGetterEffectLevel(EffectGuiStats.ricochetunlimitedII, 1.0D);
        IStatGetter ricochetunlimitedIIEffGetter = new StatGetterEffectEfficiency(EffectGuiStats.ricochetunlimitedII, 1.0D);

        IStatGetter ricochetunlimitedIIIGetter = new StatGetterEffectLevel(EffectGuiStats.ricochetunlimitedIII, 1.0D);
        IStatGetter ricochetunlimitedIIIEffGetter = new StatGetterEffectEfficiency(EffectGuiStats.ricochetunlimitedIII, 1.0D);

        // The bar value is the ricochet level on a 0 to 12 integer scale. The tooltip fills its
        // two values with that level and then the ricochet efficiency, both without decimals. For
        // example, level 3 with efficiency 2 shows 3 and 2.
        ricochet = new GuiStatBar(0, 0, 59, "tetra.stats.throwing_ricochet", 0.0D, 12.0D, true, ricochetGetter, LabelGetterBasic.integerLabel,
                new TooltipGetterMultiValue("tetra.stats.throwing_ricochet.tooltip",
                        StatsHelper.withStats(ricochetGetter, ricochetEffGetter),
                        StatsHelper.withFormat(StatFormat.noDecimal, StatFormat.noDecimal)))
                .setIndicators(new GuiStatIndicator[]{
                         new GuiStatIndicator(0, 0, "tetra.stats.ricochetunlimitedI", 10, ricochetunlimitedIGetter, new TooltipGetterNone("tetra.stats.throw_ricochetunlimitedI.tooltip")),
                         new GuiStatIndicator(0, 0, "tetra.stats.ricochetunlimitedII", 11, ricochetunlimitedIIGetter, new TooltipGetterNone("tetra.stats.throw_ricochetunlimitedII.tooltip")),
                         new GuiStatIndicator(0, 0, "tetra.stats.ricochetunlimitedIII", 12, ricochetunlimitedIIIGetter, new TooltipGetterNone("tetra.stats.throw_ricochetunlimitedIII.tooltip"))
                });

        // Ability getters
        IStatGetter effectStatGetter = new StatGetterEffectEfficiency(ItemEffect.throwable, 100.0D);
        // Throwing damage is throwable efficiency × (0.3 × attribute Attributes.f_22281_ + the
        // ability damage getter). With efficiency 1.5, attribute 10 and ability damage 4, that
        // gives 1.5 × (3 + 4) = 10.5, shown with one decimal. The throwable bar reads the same
        // efficiency scaled by 100, so 1.5 shows as 150 on its 0 to 200 percentage scale. Its
        // tooltip lists that percentage, this damage, and the charge time of mythrowing.instance.
        // The overcharge tooltip also reuses this getter.
        IStatGetter DMGStatGetter = StatsHelper.multiply(
                StatsHelper.sum(0.0D, new IStatGetter[]{new StatGetterEffectEfficiency(ItemEffect.throwable, 1.0D)}),
                StatsHelper.sum(StatsHelper.multiply(0.3D, new IStatGetter[]{new StatGetterAttribute(Attributes.f_22281_, false)}),
                        new StatGetterAbilityDamage(0.0D, 1.0D)));

        // The throwable bar gets one indicator per ability effect, each driven by the effect's
        // level. The speed indicator is the exception: its value is level plus efficiency, so
        // level 1 with efficiency 2 gives 3.
        IStatGetter abilitySpeedGetter = new StatGetterEffectLevel(ItemEffect.abilitySpeed, 1.0D);
        IStatGetter abilitySpeedEffGetter = new StatGetterEffectEfficiency(ItemEffect.abilitySpeed, 1.0D);

        IStatGetter abilityDefensiveGetter = new StatGetterEffectLevel(ItemEffect.abilityDefensive, 1.0D);
        IStatGetter abilityDefEffGetter = new StatGetterEffectEfficiency(ItemEffect.abilityDefensive, 1.0D);

        // The overcharge tooltip shows efficiency, then 0.01 × efficiency × the damage getter
        // above, then efficiency again. With efficiency 20 and damage 10.5, it reads 20, 2.1 and
        // 20.
        IStatGetter abilityOverchargeGetter = new StatGetterEffectLevel(ItemEffect.abilityOvercharge, 1.0D);
        IStatGetter abilityOverchargeEffGetter = new StatGetterEffectEfficiency(ItemEffect.abilityOvercharge, 1.0D);

        // The momentum tooltip lists efficiency first, with one decimal, and level second. Combo
        // uses the opposite order, so each translation key must match its own order.
        IStatGetter abilityMomentumGetter = new StatGetterEffectLevel(ItemEffect.abilityMomentum, 1.0D);
        IStatGetter abilityMomentumEffGetter = new StatGetterEffectEfficiency(ItemEffect.abilityMomentum, 1.0D);

        IStatGetter abilityComboGetter = new StatGetterEffectLevel(ItemEffect.abilityCombo, 1.0D);
        IStatGetter abilityComboEffGetter = new StatGetterEffectEfficiency(ItemEffect.abilityCombo, 1.0D);

        // The revenge tooltip's middle value is the revenge level times an ability damage getter
        // built with factor 0.01, shown with one decimal, between two copies of the efficiency.
        IStatGetter abilityRevengeGetter = new StatGetterEffectLevel(ItemEffect.abilityRevenge, 1.0D);
        IStatGetter abilityRevengeEffGetter = new StatGetterEffectEfficiency(ItemEffect.abilityRevenge, 1.0D);

        IStatGetter abilityOverextendGetter = new StatGetterEffectLevel(ItemEffect.abilityOverextend, 1.0D);
        IStatGetter abilityOverextendEffGetter = new StatGetterEffectEfficiency(ItemEffect.abilityOverextend, 1.0D);

        IStatGetter abilityExhilarationGetter = new StatGetterEffectLevel(ItemEffect.abilityExhilaration, 1.0D);
        IStatGetter abilityExhilarationEffGetter = new StatGetterEffectEfficiency(ItemEffect.abilityExhilaration, 1.0D);

        // The echo tooltip has a single value, filled from efficiency, while the overextend
        // tooltip's single value comes from level.
        IStatGetter abilityEchoGetter = new StatGetterEffectLevel(ItemEffect.abilityEcho, 1.0D);
        IStatGetter abilityEchoEffGetter = new StatGetterEffectEfficiency(ItemEffect.abilityEcho, 1.0D);

        // The inkblade tooltip's third value is 20 plus level × efficiency, so level 2 with
        // efficiency 5 shows 2, 5 and 30.
        IStatGetter inkbladeGetter = new StatGetterEffectLevel(EffectGuiStats.inkblade, 1.0D);
        IStatGetter inkbladeEffGetter = new StatGetterEffectEfficiency(EffectGuiStats.inkblade, 1.0D);

        // The InvincibleRemove indicator's tooltip shows only the level, the same value that
        // drives the indicator.
        IStatGetter throwInvincibleRemoveGetter = new StatGetterEffectLevel(EffectGuiStats.InvincibleRemove, 1.0D);
        IStatGetter throwInvincibleRemoveEffGetter = new StatGetterEffectEfficiency(EffectGuiStats.InvincibleRemove, 1.0D);

        // Resonance gets a text-only tooltip with no values, so its level affects only whether and
        // how the indicator is drawn.
        IStatGetter resonanceGetter = new StatGetterEffectLevel(EffectGuiStats.resonance, 1.0D);
        IStatGetter resonanceEffGetter = new StatGetterEffectEfficiency(EffectGuiStats.resonance, 1.0D);


        // Bar
        throwable = new GuiStatBar(0, 0, 59, "tetra.stats.tfj_throw", 0.0D, 200.0D, false, StatsHelper.sum(0.0D, new IStatGetter[]{effectStatGetter}), LabelGetterBasic.percentageLabel,
                new TooltipGetterMultiValue("tetra.stats.tfj_throw.tooltip",
                        StatsHelper.withStats(
                                StatsHelper.sum(0.0D, new IStatGetter[]{effectStatGetter}),
                                DMGStatGetter,
                                new StatGetterAbilityChargeTime(mythrowing.instance)
                        ),
                        StatsHelper.withFormat(StatFormat.noDecimal, StatFormat.oneDecimal, StatFormat.oneDecimal)))
                .setIndicators(new GuiStatIndicator[]{
                        new GuiStatIndicator(0, 0, "tetra.stats.ability_speed_bonus", 8, StatsHelper.sum(new IStatGetter[]{abilitySpeedGetter, abilitySpeedEffGetter}),
                                new TooltipGetterMultiValue("tetra.stats.throw_speed_bonus.tooltip",
                                        StatsHelper.withStats(abilitySpeedGetter, abilitySpeedEffGetter),
                                        StatsHelper.withFormat(StatFormat.noDecimal, StatFormat.noDecimal))),
                        new GuiStatIndicator(0, 0, "tetra.stats.ability_defensive", 9, abilityDefensiveGetter,
                                new TooltipGetterMultiValue("tetra.stats.throw_defensive.tooltip",
                                        StatsHelper.withStats(abilityDefensiveGetter, abilityDefensiveGetter, abilityDefEffGetter),
                                        StatsHelper.withFormat(StatFormat.noDecimal, StatFormat.noDecimal, StatFormat.noDecimal))),
                        new GuiStatIndicator(0, 0, "tetra.stats.ability_overcharge", 10, abilityOverchargeGetter,
                                new TooltipGetterMultiValue("tetra.stats.throw_overcharge.tooltip",
                                        StatsHelper.withStats(abilityOverchargeEffGetter,
                                                StatsHelper.multiply(StatsHelper.multiply(0.01D, abilityOverchargeEffGetter), DMGStatGetter), abilityOverchargeEffGetter),
                                        StatsHelper.withFormat(StatFormat.noDecimal, StatFormat.oneDecimal, StatFormat.noDecimal))),
                        new GuiStatIndicator(0, 0, "tetra.stats.ability_momentum", 11, abilityMomentumGetter,
                                new TooltipGetterMultiValue("tetra.stats.throw_momentum.tooltip",
                                        StatsHelper.withStats(abilityMomentumEffGetter, abilityMomentumGetter),
                                        StatsHelper.withFormat(StatFormat.oneDecimal, StatFormat.noDecimal))),
                        new GuiStatIndicator(0, 0, "tetra.stats.ability_combo", 12, abilityComboGetter,
                                new TooltipGetterMultiValue("tetra.stats.throw_combo.tooltip",
                                        StatsHelper.withStats(abilityComboGetter, abilityComboEffGetter),
                                        StatsHelper.withFormat(StatFormat.noDecimal, StatFormat.noDecimal))),
                        new GuiStatIndicator(0, 0, "tetra.stats.ability_revenge", 13, abilityRevengeGetter,
                                new TooltipGetterMultiValue("tetra.stats.throw_revenge.tooltip",
                                        StatsHelper.withStats(abilityRevengeEffGetter,
                                                StatsHelper.multiply(abilityRevengeGetter, new StatGetterAbilityDamage(0.0D, 0.01D)), abilityRevengeEffGetter),
                                        StatsHelper.withFormat(StatFormat.noDecimal, StatFormat.oneDecimal, StatFormat.noDecimal))),
                        new GuiStatIndicator(0, 0, "tetra.stats.ability_overextend", 14, abilityOverextendGetter,
                                new TooltipGetterMultiValue("tetra.stats.throw_overextend.tooltip",
                                        StatsHelper.withStats(abilityOverextendGetter),
                                        StatsHelper.withFormat(StatFormat.noDecimal))),
                        new GuiStatIndicator(0, 0, "tetra.stats.ability_echo", 16, abilityEchoGetter,
                                new TooltipGetterMultiValue("tetra.stats.throw_echo.tooltip",
                                        StatsHelper.withStats( abilityEchoEffGetter),
                                        StatsHelper.withFormat(StatFormat.noDecimal))),
                        new GuiStatIndicator(0, 0, "tetra.stats.resonance", 7, resonanceGetter, new TooltipGetterNone("tetra.stats.throw_resonance.tooltip")),
                        new GuiStatIndicator(0, 0, "tetra.stats.inkblade", 8, inkbladeGetter, new TooltipGetterMultiValue("tetra.stats.throw_inkblade.tooltip",
                                StatsHelper.withStats(inkbladeGetter, inkbladeEffGetter,
                                        StatsHelper.sum(20.0D, new IStatGetter[]{StatsHelper.multiply(inkbladeGetter, inkbladeEffGetter)})),
                                StatsHelper.withFormat(StatFormat.noDecimal, StatFormat.noDecimal, StatFormat.noDecimal))),
                        new GuiStatIndicator(0, 0, "tetra.stats.throwInvincibleRemove", 9, throwInvincibleRemoveGetter, new TooltipGetterMultiValue("tetra.stats.throw_throwInvincibleRemove.tooltip",
                                StatsHelper.withStats(throwInvincibleRemoveGetter),
                                StatsHelper.withFormat(StatFormat.noDecimal))),
                });
    }
}
