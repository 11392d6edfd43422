/*
 * Resolves named item effects into static fields when the class loads, builds client-side stat
 * bars for four of them, and registers this mod's charged abilities with the modular handheld
 * items. init creates each bar from a stat getter, a label getter and a tooltip getter, then adds
 * that same bar object to both the workbench and the holo stats GUIs. registerChargedAbilities
 * reads the current charged-ability array through the mixin accessor, appends six abilities, drops
 * nulls and writes the array back. The chargeeffect fields are shared state: the spear ability
 * classes read them in their constructors.
 */
package com.britevio.effect.bar;

import com.britevio.effect.chargeEffectExample.chargeeffectSPEAR1;
import com.britevio.effect.chargeEffectExample.chargeeffectSPEAR2;
import com.britevio.effect.chargeEffectExample.chargeeffectSPEAR3;
import com.britevio.effect.chargeEffectExample.chargeeffectSPEAR4;
import com.britevio.effect.chargeEffectExample.chargeeffectSPEAR5;
import com.britevio.effect.mythrowing;
import com.britevio.gui.getter.TooltipGetterRecycle;
import com.britevio.mixin.tetra.accessor.ItemModularHandheldMixinInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import se.mickelus.tetra.blocks.workbench.gui.WorkbenchStatsGui;
import se.mickelus.tetra.effect.ChargedAbilityEffect;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.gui.stats.bar.GuiStatBar;
import se.mickelus.tetra.gui.stats.getter.IStatGetter;
import se.mickelus.tetra.gui.stats.getter.LabelGetterBasic;
import se.mickelus.tetra.gui.stats.getter.StatFormat;
import se.mickelus.tetra.gui.stats.getter.StatGetterEffectEfficiency;
import se.mickelus.tetra.gui.stats.getter.StatGetterEffectLevel;
import se.mickelus.tetra.gui.stats.getter.TooltipGetterMultiValue;
import se.mickelus.tetra.gui.stats.getter.TooltipGetterNone;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloStatsGui;

import static se.mickelus.tetra.gui.stats.StatsHelper.multiply;
import static se.mickelus.tetra.gui.stats.StatsHelper.withFormat;
import static se.mickelus.tetra.gui.stats.StatsHelper.withStats;

public class EffectGuiStats {
    public static final ItemEffect mythrowing_2 = ItemEffect.get("tfj:throwing");
    public static final ItemEffect throwDMGAdd = ItemEffect.get("tfj:throwdmgadd");
    public static final ItemEffect multiThrow = ItemEffect.get("tfj:multithrow");
    public static final ItemEffect resonance = ItemEffect.get("resonance");
    public static final ItemEffect throwDMGAddP = ItemEffect.get("tfj:throwdmgaddplayer");
    public static final ItemEffect inkblade = ItemEffect.get("inkblade");
    public static final ItemEffect InvincibleRemove = ItemEffect.get("throwInvincibleRemove");
    public static final ItemEffect chargingacceleration = ItemEffect.get("chargingacceleration");
    public static final ItemEffect recycle = ItemEffect.get("recycle");
    public static final ItemEffect ricochetunlimitedI = ItemEffect.get("ricochetunlimitedI");
    public static final ItemEffect ricochetunlimitedII = ItemEffect.get("ricochetunlimitedII");
    public static final ItemEffect ricochetunlimitedIII = ItemEffect.get("ricochetunlimitedIII");
    public static final ItemEffect criticalpoint = ItemEffect.get("criticalpoint");

    /**
     * Each spear ability constructor reads one of these five fields, so they tie each ability to
     * its effect key.
     */
    public static final ItemEffect chargeeffect1 = ItemEffect.get("chargeeffect1");
    public static final ItemEffect chargeeffect2 = ItemEffect.get("chargeeffect2");
    public static final ItemEffect chargeeffect3 = ItemEffect.get("chargeeffect3");
    public static final ItemEffect chargeeffect4 = ItemEffect.get("chargeeffect4");
    public static final ItemEffect chargeeffect5 = ItemEffect.get("chargeeffect5");


    /**
     * Forge strips this method from the dedicated server build, so only client-side code may call
     * it.
     */
    @OnlyIn(Dist.CLIENT)
    public static void init() {
        IStatGetter chargingaccelerationGetter = new StatGetterEffectLevel(EffectGuiStats.chargingacceleration, 1);
        IStatGetter chargingaccelerationEffGetter = new StatGetterEffectEfficiency(EffectGuiStats.chargingacceleration, 1);
        // The bar is driven by the efficiency getter with a percentage label; the tooltip shows
        // the same efficiency times 1 with no decimals, so an efficiency of 25 shows as 25.
        GuiStatBar chargingAccelerationBar = new GuiStatBar(0, 0, 59, "tetra.stats.chargingacceleration", 0, 100, false,
                chargingaccelerationEffGetter,
                LabelGetterBasic.percentageLabel,
                new TooltipGetterMultiValue("tetra.stats.chargingacceleration.tooltip",
                        withStats(multiply(1, chargingaccelerationEffGetter)),
                        withFormat(StatFormat.noDecimal)));
        // The same bar instance goes into both GUIs, so both show it.
        WorkbenchStatsGui.addBar(chargingAccelerationBar);
        HoloStatsGui.addBar(chargingAccelerationBar);

        IStatGetter recycleGetter = new StatGetterEffectLevel(EffectGuiStats.recycle, 1);
        IStatGetter recycleEfficiency = new StatGetterEffectEfficiency(EffectGuiStats.recycle, 1);
        // The bar shows the effect level as an integer, and its tooltip comes from the mod's own
        // recycle tooltip getter.
        GuiStatBar recycleBar = new GuiStatBar(0, 0, 59, "tetra.stats.recycle", 0, 100, false,
                recycleGetter,
                LabelGetterBasic.integerLabel,
                new TooltipGetterRecycle());
        WorkbenchStatsGui.addBar(recycleBar);
        HoloStatsGui.addBar(recycleBar);

        IStatGetter throwDMGAddPGetter = new StatGetterEffectLevel(EffectGuiStats.throwDMGAddP, 1);
        IStatGetter throwDMGAddPEfficiency = new StatGetterEffectEfficiency(EffectGuiStats.throwDMGAddP, 1);
        // The bar shows the level as an integer with a fixed tooltip text and no values in it.
        GuiStatBar throwDMGAddPBar = new GuiStatBar(0, 0, 59, "tetra.stats.throwDMGAddP", 0, 100, false,
                throwDMGAddPGetter,
                LabelGetterBasic.integerLabel,
                new TooltipGetterNone("tetra.stats.throwDMGAddP.tooltip"));
        WorkbenchStatsGui.addBar(throwDMGAddPBar);
        HoloStatsGui.addBar(throwDMGAddPBar);

        IStatGetter criticalpointGetter = new StatGetterEffectLevel(EffectGuiStats.criticalpoint, 1);
        IStatGetter criticalpointEfficiency = new StatGetterEffectEfficiency(EffectGuiStats.criticalpoint, 1);
        // The tooltip multiplies the level by 100 before formatting it without decimals, so a
        // level of 3 appears as 300.
        GuiStatBar criticalpointBar = new GuiStatBar(0, 0, 59, "tetra.stats.criticalpoint", 0, 5, false,
                criticalpointGetter,
                LabelGetterBasic.integerLabel,
                new TooltipGetterMultiValue("tetra.stats.criticalpoint.tooltip",
                        withStats(multiply(100, criticalpointGetter)),
                        withFormat(StatFormat.noDecimal)));
        WorkbenchStatsGui.addBar(criticalpointBar);
        HoloStatsGui.addBar(criticalpointBar);
    }

    /**
     * New abilities come after the existing ones, in the order mythrowing, SPEAR5, SPEAR1, SPEAR2,
     * SPEAR3, SPEAR4.
     */
    public static void registerChargedAbilities() {
        // Arrays.stream throws if the accessor returns null. Stream.toList gives an unmodifiable
        // list, so it is copied into an ArrayList to allow the adds below.
        List<ChargedAbilityEffect> abilities = (new ArrayList<>(Arrays.stream(ItemModularHandheldMixinInterface.getAbilities()).toList()));

        abilities.add(mythrowing.instance);
        abilities.add(chargeeffectSPEAR5.instance);
        abilities.add(chargeeffectSPEAR1.instance);
        abilities.add(chargeeffectSPEAR2.instance);
        abilities.add(chargeeffectSPEAR3.instance);
        abilities.add(chargeeffectSPEAR4.instance);

        // Null entries are removed, whether they came from the existing array or from the added
        // instances, so the array written back has no nulls.
        abilities = abilities.stream().filter(Objects::nonNull).toList();
        // The array is sized from the filtered list, so its length is exactly the number of
        // abilities that remain.
        var array = new ChargedAbilityEffect[abilities.size()];
        for (var i = 0; i < abilities.size(); i++) {
            array[i] = abilities.get(i);
        }
        // The written array replaces the previous one in full, so it must hold the abilities that
        // were already there as well as the new ones.
        ItemModularHandheldMixinInterface.setAbilities(array);
    }
}
