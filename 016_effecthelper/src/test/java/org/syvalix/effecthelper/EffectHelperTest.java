/*
 * Tests the registration of classes marked @YiEffectRegister and the stat bars they add to Tetra's
 * workbench and holo stat screens. It also checks the staged hurt event, block drop replacement
 * and the MyUtil helpers. Loader.start runs once for the class. The nested classes are what the
 * loader's scan finds, so their annotations and constructors decide the contents of
 * YiEffectRegisterHelper.effects. The listeners act only on MARKED damage or drop flag 7, so other
 * damage and drops pass through unchanged.
 */
package org.syvalix.effecthelper;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.syvalix.effecthelper.api.GuiStatBarBuilder;
import org.syvalix.effecthelper.api.MyUtil;
import org.syvalix.effecthelper.api.event.BlockDropsEvent;
import org.syvalix.effecthelper.api.event.YiLivingHurtEvent;
import org.syvalix.effecthelper.api.register.IEffectRegister;
import org.syvalix.effecthelper.api.register.YiEffectRegister;
import se.mickelus.tetra.blocks.workbench.gui.WorkbenchStatsGui;
import se.mickelus.tetra.effect.ItemEffect;
import se.mickelus.tetra.gui.stats.bar.GuiStatBar;
import se.mickelus.tetra.gui.stats.getter.LabelGetterBasic;
import se.mickelus.tetra.gui.stats.getter.StatFormat;
import se.mickelus.tetra.gui.stats.getter.StatGetterEffectEfficiency;
import se.mickelus.tetra.gui.stats.getter.StatGetterEffectLevel;
import se.mickelus.tetra.gui.stats.getter.TooltipGetterInteger;
import se.mickelus.tetra.gui.stats.getter.TooltipGetterMultiValue;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloStatsGui;
import standin.Loader;

class EffectHelperTest {
    /**
     * Every bar shares this one effect, and the label and tooltip keys checked below derive from
     * yi_test.
     */
    static final ItemEffect EFFECT = ItemEffect.get("yi_test");
    /**
     * Listeners compare against this instance by identity, so only damage from these tests is
     * changed.
     */
    static final DamageSource MARKED = new DamageSource();

    // ---- the test mod's effect classes, found by the loader's scan of the test classes ----

    @YiEffectRegister
    public static class Unset implements IEffectRegister {
        /**
         * This bar uses no settings; e3 finds it as the bar with the default max of 100.
         */
        public GuiStatBar getBar() {
            return new GuiStatBarBuilder(EFFECT).build();
        }

        @SubscribeEvent
        public void onStage(YiLivingHurtEvent event) {
            if (event.getDamageSource() != MARKED) return;
            // At HIGHEST the listener adds 2 to the base and 0.5 to the base multiplier. At any
            // other priority it multiplies the total by 1.5 twice, which e4 expects at LOWEST.
            if (event.getPriority() == EventPriority.HIGHEST) {
                event.addBaseBounds(2);
                event.addMultiBaseBounds(0.5f);
            } else {
                event.addMultiTotalDamage(0.5f);
                event.addMultiTotalDamage(0.5f);
            }
        }

        @SubscribeEvent
        public void onHurt(LivingHurtEvent event) {
            // The ordinary hurt event adds 1 to the amount between the two staged steps.
            if (event.getSource() == MARKED) event.setAmount(event.getAmount() + 1);
        }

        @SubscribeEvent
        public void onDrops(BlockDropsEvent event) {
            // Only flag 7 replaces the drops, with one stack of two f_42686_.
            if (event.getFlag() == 7) event.drops = List.of(new ItemStack(Items.f_42686_, 2));
        }
    }

    /**
     * An empty requireMod names no mod, so Empty is registered.
     */
    @YiEffectRegister(requireMod = "")
    public static class Empty implements IEffectRegister {
        public GuiStatBar getBar() {
            // e3 tells this bar apart by its max of 10 and checks the inverted label and the
            // two-getter tooltip.
            return new GuiStatBarBuilder(EFFECT).setMax(10).setBadLabelGetter().setTooltipGetterMulti().build();
        }
    }

    @YiEffectRegister(requireMod = "tetra;jei")
    public static class AllLoaded implements IEffectRegister {
        public GuiStatBar getBar() {
            // A null bar still registers the class but adds nothing to the screens. That is why e2
            // counts only the two bars from Unset and Empty.
            return null;
        }
    }

    /**
     * Every semicolon-separated id must be loaded. no_such_mod is not, so OneMissing is skipped
     * even though its parent registers.
     */
    @YiEffectRegister(requireMod = "tetra;no_such_mod")
    public static class OneMissing extends AllLoaded {
    }

    @YiEffectRegister
    public static class NoDefaultConstructor extends AllLoaded {
        /**
         * The only constructor takes an argument, so the helper cannot build this class and skips
         * it while still registering the others.
         */
        public NoDefaultConstructor(int unused) {
        }
    }

    public static class Modular extends Item implements IModularItem {
        public Modular() {
            super(new Item.Properties());
        }
    }

    @BeforeAll
    static void start() {
        Loader.start();
    }

    private static Set<Class<?>> registered() {
        // Registered effects are compared by runtime class, so one instance per class is enough.
        return YiEffectRegisterHelper.effects.stream().map(Object::getClass).collect(Collectors.toSet());
    }

    @Test
    void e1_annotatedClassIsConstructedAndABrokenOneSkipped() {
        assertTrue(registered().contains(Unset.class));
        assertFalse(registered().contains(NoDefaultConstructor.class));
    }

    @Test
    void requireMod_everyListedIdMustBeLoaded_emptyAsksNothing() {
        assertTrue(registered().containsAll(Set.of(Empty.class, AllLoaded.class)));
        assertFalse(registered().contains(OneMissing.class));
    }

    @Test
    void e2_clientSetupAddsEachNonNullBarToBothStatScreens() {
        assertEquals(2, WorkbenchStatsGui.bars.size());
        // The same bar object appears at the same index in both screens' lists.
        for (int i = 0; i < 2; i++) assertSame(WorkbenchStatsGui.bars.get(i), HoloStatsGui.bars.get(i));
    }

    @Test
    void e3_builtBarsCarryDefaultsAndSettings() {
        GuiStatBar plain = WorkbenchStatsGui.bars.stream().filter(b -> b.max == 100).findFirst().orElseThrow();
        assertEquals("tetra.stats.yi_test", plain.label);
        assertEquals(0, plain.min);
        // Expected defaults: the label is tetra.stats plus the key, min is 0, the stat is the
        // effect level, and the tooltip key is the label plus ".tooltip" over the same stat
        // getter.
        assertSame(EFFECT, ((StatGetterEffectLevel) plain.statGetter).effect);
        assertSame(LabelGetterBasic.integerLabel, plain.labelGetter);
        TooltipGetterInteger tooltip = (TooltipGetterInteger) plain.tooltipGetter;
        assertEquals("tetra.stats.yi_test.tooltip", tooltip.localizationKey);
        assertSame(plain.statGetter, tooltip.statGetter);

        GuiStatBar custom = WorkbenchStatsGui.bars.stream().filter(b -> b.max == 10).findFirst().orElseThrow();
        assertSame(LabelGetterBasic.integerLabelInverted, custom.labelGetter);
        TooltipGetterMultiValue multi = (TooltipGetterMultiValue) custom.tooltipGetter;
        // The multi tooltip pairs a level getter with an efficiency getter, and both are formatted
        // with no decimals.
        assertInstanceOf(StatGetterEffectLevel.class, multi.statGetters[0]);
        assertInstanceOf(StatGetterEffectEfficiency.class, multi.statGetters[1]);
        assertArrayEquals(new Object[] {StatFormat.noDecimal, StatFormat.noDecimal}, multi.formatters);
    }

    @Test
    void e4_hurtIsModifiedAtHighestThenAtLowest() {
        // A fresh target is built in this test so no earlier damage affects its starting health of
        // 20.
        ServerPlayer target = new ServerPlayer(Loader.server, Loader.server.m_129783_());
        assertTrue(target.m_6469_(MARKED, 2));
        // HIGHEST: (2 + 2) × (1 + 0.5) = 6; NORMAL: +1 = 7; LOWEST: 7 × 1.5 × 1.5 = 15.75.
        assertEquals(20 - 15.75f, target.m_21223_(), 1e-4);
    }

    @Test
    void e5_blockDropsComeFromLootAndListenersMayReplaceThem() {
        Block block = new Block(Items.f_42388_, false);
        ItemStack tool = new ItemStack(Items.f_42388_);
        // With flag 0 no listener acts, so the loot roll stands: one f_42388_ from the block built
        // with that item.
        List<ItemStack> rolled = MyUtil.getBlockDropsWithFlag(block.m_49966_(), Loader.server.m_129783_(), new BlockPos(1, 2, 3), null, null, tool, 0);
        assertEquals(List.of(Items.f_42388_), rolled.stream().map(ItemStack::m_41720_).toList());

        // Flag 7 goes through BlockDropsEvent, where Unset.onDrops swaps in its own list.
        List<ItemStack> replaced = MyUtil.getBlockDropsWithFlag(block.m_49966_(), Loader.server.m_129783_(), new BlockPos(1, 2, 3), null, null, tool, 7);
        assertEquals(1, replaced.size());
        assertSame(Items.f_42686_, replaced.get(0).m_41720_());
        assertEquals(2, replaced.get(0).m_41613_());
    }

    @Test
    void e6_nbtDataLivesUnderYiDataOnTheStack() {
        ItemStack stack = new ItemStack(Items.f_42388_);
        // getNbtData creates YiData and the named sub-tag on first use and later returns the same
        // tag object, so writes through it land on the stack.
        MyUtil.getNbtData(stack, "mana").m_128405_("value", 5);
        CompoundTag stored = stack.m_41783_().m_128469_("YiData").m_128469_("mana");
        assertEquals(5, stored.m_128451_("value"));
        assertSame(stored, MyUtil.getNbtData(stack, "mana"));
    }

    @Test
    void e7_castAndKeys() {
        Modular modular = new Modular();
        assertSame(modular, MyUtil.<Modular>cast(modular));
        // cast returns the same object for a Modular and null for a plain item.
        assertNull(MyUtil.<Modular>cast(Items.f_42388_));
        assertEquals("tetra.stats.yi_test.tooltip", MyUtil.getTooltipKey(EFFECT));
    }
}
