/*
 * Adds rift stat bars to Tetra's holo and workbench stat GUIs on the client. init must run first,
 * because it registers this class on the mod event bus so that clientSetup receives the client
 * setup event. clientSetup then defers registerStats to the main thread. registerStats builds an
 * attribute bar, an info bar and three pool bars, each reading the levels and efficiencies of
 * effects declared in RiftEffects, with indicators and tooltips made by the two indicator helpers.
 * The attribute bar's indicators are computed once, from the attribute registry and config as they
 * stand when registerStats runs.
 */
package com.hp.client;

import com.hp.effect.RiftEffects;
import com.hp.rift.RiftConfigBridge;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

import se.mickelus.tetra.blocks.workbench.gui.WorkbenchStatsGui;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.gui.stats.StatsHelper;
import se.mickelus.tetra.gui.stats.bar.GuiStatBar;
import se.mickelus.tetra.gui.stats.bar.GuiStatIndicator;
import se.mickelus.tetra.gui.stats.getter.IStatFormat;
import se.mickelus.tetra.gui.stats.getter.IStatGetter;
import se.mickelus.tetra.gui.stats.getter.LabelGetterBasic;
import se.mickelus.tetra.gui.stats.getter.StatFormat;
import se.mickelus.tetra.gui.stats.getter.StatGetterEffectEfficiency;
import se.mickelus.tetra.gui.stats.getter.StatGetterEffectLevel;
import se.mickelus.tetra.gui.stats.getter.TooltipGetterMultiValue;
import se.mickelus.tetra.gui.stats.getter.TooltipGetterNone;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloStatsGui;

@OnlyIn(Dist.CLIENT)
public class RiftClientSetup {

    /**
     * Shared value range of every bar made here, so values are shown against 0 to 100.
     */
    private static final int BAR_MIN = 0;
    private static final int BAR_MAX = 100;

    /**
     * This registration is what subscribes the static clientSetup handler below.
     */
    public static void init() {
        FMLJavaModLoadingContext.get().getModEventBus().register(RiftClientSetup.class);
    }

    @SubscribeEvent
    public static void clientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers registerStats to the main thread instead of running it on the setup
        // event's worker thread.
        event.enqueueWork(RiftClientSetup::registerStats);
    }

    private static void registerStats() {
        GuiStatBar attributeBar = createAttributeBar();
        GuiStatBar infoBar = createInfoBar();

        HoloStatsGui.addBar(attributeBar);
        HoloStatsGui.addBar(infoBar);
        HoloStatsGui.addBar(createPoolBar("tetra.stats.rift_pool_a", RiftEffects.RIFT_POOL_A));
        HoloStatsGui.addBar(createPoolBar("tetra.stats.rift_pool_b", RiftEffects.RIFT_POOL_B));
        HoloStatsGui.addBar(createPoolBar("tetra.stats.rift_pool_c", RiftEffects.RIFT_POOL_C));

        // The workbench gets its own newly built bars rather than the instances already added to
        // the holo GUI, so no bar object is shared between the two GUIs.
        WorkbenchStatsGui.addBar(createAttributeBar());
        WorkbenchStatsGui.addBar(createInfoBar());
        WorkbenchStatsGui.addBar(createPoolBar("tetra.stats.rift_pool_a", RiftEffects.RIFT_POOL_A));
        WorkbenchStatsGui.addBar(createPoolBar("tetra.stats.rift_pool_b", RiftEffects.RIFT_POOL_B));
        WorkbenchStatsGui.addBar(createPoolBar("tetra.stats.rift_pool_c", RiftEffects.RIFT_POOL_C));
    }

    private static GuiStatBar createAttributeBar() {
        // Bar length follows the RIFT_ATTRIBUTES level; with no label, the per-attribute detail
        // comes only from the indicators and their tooltips.
        return new GuiStatBar(0, 0, 59, "tetra.stats.rift_attributes", BAR_MIN, BAR_MAX,
                false, new StatGetterEffectLevel(RiftEffects.RIFT_ATTRIBUTES, 1), LabelGetterBasic.noLabel,
                new TooltipGetterNone("tetra.stats.rift_attributes.tooltip"))
                .setIndicators(attributeIndicators());
    }

    /**
     * Builds one indicator per attribute not blocked by config, in registry iteration order, then
     * a final one for the damage bonus.
     */
    private static GuiStatIndicator[] attributeIndicators() {
        List<GuiStatIndicator> indicators = new ArrayList<>();
        int icon = 0;
        for (Attribute attribute : ForgeRegistries.ATTRIBUTES) {
            ResourceLocation id = ForgeRegistries.ATTRIBUTES.getKey(attribute);
            // Blocked attributes are skipped before the icon advances, so blocking one shifts the
            // icons of all later attributes down by one.
            if (RiftConfigBridge.isAttributeBlocked(id)) {
                continue;
            }
            String name = "rift_attributes_" + RiftEffects.attributeName(attribute);
            // Efficiency is scaled by 100 for display, so an efficiency of 0.25 shows as 25.0.
            indicators.add(indicator("tetra.stats." + name, icon, RiftEffects.attributeEffect(attribute),
                    StatFormat.oneDecimal, StatFormat.oneDecimal, 100));
            // Icons cycle through 0 to 23: the 24th kept attribute uses 23 and the 25th wraps back
            // to 0.
            icon = (icon + 1) % 24;
        }
        // The damage bonus takes the icon after the last kept attribute, so with three kept
        // attributes it gets icon 3.
        indicators.add(indicator("tetra.stats.rift_damage_bonus", icon, RiftEffects.RIFT_DAMAGE_BONUS,
                StatFormat.oneDecimal, StatFormat.oneDecimal, 100));
        return indicators.toArray(GuiStatIndicator[]::new);
    }

    /**
     * The icon indices are fixed per indicator, and 2, 7 and 8 are skipped. rift_dual's efficiency
     * is already a percent, as the spawner reads it, and rift_mob_spawn's is a count: both scale by 1.
     */
    private static GuiStatBar createInfoBar() {
        return new GuiStatBar(0, 0, 59, "tetra.stats.rift_info", BAR_MIN, BAR_MAX,
                false, new StatGetterEffectLevel(RiftEffects.RIFT_INFO, 1), LabelGetterBasic.noLabel,
                new TooltipGetterNone("tetra.stats.rift_info.tooltip"))
                .setIndicators(
                        indicator("tetra.stats.rift_reward_count", 0,
                                new StatGetterEffectLevel(RiftEffects.RIFT_REWARD_COUNT, 1),
                                StatFormat.noDecimal),
                        indicator("tetra.stats.rift_dual", 1, RiftEffects.RIFT_DUAL, StatFormat.noDecimal,
                                StatFormat.noDecimal, 1),
                        indicator("tetra.stats.rift_local_spawn_mode", 3,
                                new StatGetterEffectLevel(RiftEffects.RIFT_LOCAL_SPAWN_MODE, 1),
                                StatFormat.noDecimal),
                        indicator("tetra.stats.rift_challenge_time", 4,
                                new StatGetterEffectLevel(RiftEffects.RIFT_CHALLENGE_TIME, 1),
                                StatFormat.noDecimal),
                        indicator("tetra.stats.rift_wave_interval", 5,
                                new StatGetterEffectLevel(RiftEffects.RIFT_WAVE_INTERVAL, 1),
                                StatFormat.noDecimal),
                        indicator("tetra.stats.rift_wave_count", 6,
                                new StatGetterEffectLevel(RiftEffects.RIFT_WAVE_COUNT, 1),
                                StatFormat.noDecimal),
                        indicator("tetra.stats.rift_mob_base_health", 9,
                                new StatGetterEffectLevel(RiftEffects.RIFT_MOB_BASE_HEALTH, 1),
                                StatFormat.noDecimal),
                        indicator("tetra.stats.rift_mob_spawn", 10, RiftEffects.RIFT_MOB_SPAWN,
                                StatFormat.noDecimal, StatFormat.noDecimal, 1));
    }

    private static GuiStatBar createPoolBar(String key, ItemEffect effect) {
        // One getter feeds the bar, the integer label and the tooltip, so all three show the same
        // level.
        IStatGetter getter = new StatGetterEffectLevel(effect, 1);
        return new GuiStatBar(0, 0, 59, key, BAR_MIN, BAR_MAX, false,
                getter, LabelGetterBasic.integerLabel,
                new TooltipGetterMultiValue(key + ".tooltip",
                        StatsHelper.withStats(getter),
                        StatsHelper.withFormat(StatFormat.noDecimal)));
    }

    /**
     * Level-only indicator: the same getter drives the indicator and the single tooltip value,
     * which is formatted with format.
     */
    private static GuiStatIndicator indicator(String key, int icon, IStatGetter getter, IStatFormat format) {
        return new GuiStatIndicator(0, 0, key, icon, getter,
                new TooltipGetterMultiValue(key + ".tooltip", StatsHelper.withStats(getter),
                        StatsHelper.withFormat(format)));
    }

    /**
     * Indicator driven by the effect's level. Its tooltip key receives two values in order: the
     * level, then the efficiency times efficiencyMultiplier, each with its own format.
     */
    private static GuiStatIndicator indicator(String key, int icon, ItemEffect effect,
                                              IStatFormat levelFormat, IStatFormat efficiencyFormat,
                                              double efficiencyMultiplier) {
        IStatGetter levelGetter = new StatGetterEffectLevel(effect, 1);
        IStatGetter efficiencyGetter = new StatGetterEffectEfficiency(effect, efficiencyMultiplier);
        return new GuiStatIndicator(0, 0, key, icon, levelGetter,
                new TooltipGetterMultiValue(key + ".tooltip",
                        StatsHelper.withStats(levelGetter, efficiencyGetter),
                        StatsHelper.withFormat(levelFormat, efficiencyFormat)));
    }

    /**
     * Not instantiable; all members are static.
     */
    private RiftClientSetup() {
    }
}
