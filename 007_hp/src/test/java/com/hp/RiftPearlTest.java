/*
 * Crafts rift gate pearls at a Tetra workbench through the base game's bench, craft and pearl
 * helpers, then checks the results. It checks effect levels, the core rewards recorded from
 * materials, and using a pearl on stone to open gates. It also checks the tooltip, the script
 * bindings that set mob pools and the attribute blacklist, and the stat bars added to both Tetra
 * stat screens. Each test gets its own x, 100 blocks past the last one. Tests that need a second
 * site add 50 to x, which keeps it clear of the next test's area. The rift pool "a" is reset to
 * zombies and the blacklist is emptied before each test.
 */
package com.hp;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import com.hp.effect.RiftEffects;
import com.hp.item.ModItems;
import com.hp.item.RiftGatePearlItem;
import com.hp.rift.RiftConfigBridge;
import com.hp.rift.RiftPearlData;
import dev.latvian.mods.kubejs.script.ScriptType;
import dev.shadowsoffire.gateways.entity.GatewayEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.blocks.workbench.gui.WorkbenchStatsGui;
import se.mickelus.tetra.effect.EffectHelper;
import se.mickelus.tetra.gui.stats.bar.GuiStatBar;
import se.mickelus.tetra.gui.stats.getter.StatGetterEffectLevel;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloStatsGui;

class RiftPearlTest extends RiftGame {
    @Test
    void j1_pearlTakesAModuleInEachOfItsThreeMajorSlots() {
        // The registry id has to resolve to the mod's pearl item class before any crafting makes
        // sense.
        assertInstanceOf(RiftGatePearlItem.class, ForgeRegistries.ITEMS.getValue(rl("tetra_gateways:rift_gate_pearl")));
        // Uses are 0 because this test only reads effect levels from the three crafted modules.
        ItemStack pearl = pearl(0, "rift_core/rift_core", "rift_stability/rift_stability", "rift_depth/rift_depth");
        assertEquals(1, EffectHelper.getEffectLevel(pearl, RiftEffects.RIFT_POOL_A));
        assertEquals(3, EffectHelper.getEffectLevel(pearl, RiftEffects.RIFT_WAVE_COUNT));
        assertEquals(30, EffectHelper.getEffectLevel(pearl, RiftEffects.RIFT_MOB_BASE_HEALTH));
    }

    private static List<String> rewards(ItemStack pearl) {
        return RiftPearlData.getCoreRewards(pearl).stream().map(s -> ForgeRegistries.ITEMS.getKey(s.m_41720_()).toString()).toList();
    }

    @Test
    void j2_riftCoreCraftRecordsItsMaterialsAsRewards() {
        // The materials go into bench slots 1 to 3: three nether stars, an empty slot and one
        // diamond sword.
        WorkbenchTile tile = bench(new ItemStack(ModItems.RIFT_GATE_PEARL.get()), new ItemStack(Items.f_42686_, 3), ItemStack.f_41583_,
                new ItemStack(Items.f_42388_));
        craft(tile, "rift_core/rift_core_2");
        // Only the item ids are compared: both non-empty materials are recorded in slot order, and
        // the empty slot adds nothing.
        assertEquals(List.of("minecraft:nether_star", "minecraft:diamond_sword"), rewards(tile.getTargetItemStack()));
    }

    @Test
    void coreRewards_emptyMaterialsKeepThem_otherSlotsLeaveThem_localSpawnClearsThem() {
        WorkbenchTile tile = bench(new ItemStack(ModItems.RIFT_GATE_PEARL.get()), new ItemStack(Items.f_42686_));
        craft(tile, "rift_core/rift_core");
        // The crafted pearl goes onto a new bench with no materials, so rift_core_1 is crafted
        // from empty slots.
        tile = bench(tile.getTargetItemStack());
        craft(tile, "rift_core/rift_core_1");
        // The empty re-craft keeps the nether star recorded by the first core craft.
        assertEquals(List.of("minecraft:nether_star"), rewards(tile.getTargetItemStack()));
        tile = bench(tile.getTargetItemStack(), new ItemStack(Items.f_42388_));
        craft(tile, "rift_stability/rift_stability");
        assertEquals(List.of("minecraft:nether_star"), rewards(tile.getTargetItemStack()));
        // The same tile is crafted again without rebuilding it, and local_spawn leaves the reward
        // list empty.
        craft(tile, "rift_core/local_spawn");
        assertEquals(List.of(), rewards(tile.getTargetItemStack()));
    }

    @Test
    void j3_usingThePearlOnABlockOpensARiftGateAndSpendsAUse() {
        // With 2 uses, one right-click is expected to leave 1.
        ItemStack pearl = pearl(2, "rift_core/rift_core");
        use(pearl, 0);
        assertEquals(1, RiftPearlData.getUses(pearl));
        GatewayEntity gate = gate();
        // use() clicks the top of the stone at y 63, and the gate stands at the centre of the
        // block above: x + 0.5, y 64.
        assertEquals(x + 0.5, gate.m_20185_());
        assertEquals(64, gate.m_20186_());
        ItemStack source = RiftPearlData.readSourcePearl(gate.getPersistentData());
        // A single gate carries the full attribute scale of 1 in the source pearl it stores.
        assertEquals(1F, RiftPearlData.getAttributeScale(source));
        assertSame(ModItems.RIFT_GATE_PEARL.get(), source.m_41720_());
    }

    @Test
    void open_needsUsesABoundGatewayRoomAndSpacing_creativeKeepsTheUse() {
        // A pearl with 0 uses sends exactly one chat message and nothing else.
        ItemStack empty = pearl(0);
        use(empty, 0);
        assertEquals(List.of("This rift gate pearl has no uses left"), player.messages.stream().map(Component::getString).toList());

        ItemStack unbound = pearl(1);
        // The pearl's gateway tag is pointed at an id that opens nothing; the use is kept and no
        // gate appears.
        unbound.m_41784_().m_128359_("gateway", "tetra_gateways:none");
        use(unbound, 0);
        assertEquals(1, RiftPearlData.getUses(unbound));
        assertEquals(List.of(), near(GatewayEntity.class));

        // The column of stone from 63 to 65 is extra, and the gate appears at 66, above the top of
        // the column.
        stone(0, 65);
        // With this ability flag set, the asserted uses stay at 1 after opening.
        player.m_150110_().f_35937_ = true;
        ItemStack pearl = pearl(1);
        use(pearl, 0);
        assertEquals(66, gate().m_20186_());
        assertEquals(1, RiftPearlData.getUses(pearl));
        // A second use only 3 blocks away still leaves a single gate, so a gate too close to an
        // open one is refused.
        use(pearl, 3);
        assertEquals(1, near(GatewayEntity.class).size());

        // A fresh spot 50 blocks on, with stone up to 71 under the target and the earlier messages
        // cleared.
        x += 50;
        stone(0, 71);
        player.messages.clear();
        use(pearl, 0);
        assertEquals(List.of(), near(GatewayEntity.class));
        // No gate opens, and the only message is the gateways mod's no_space key.
        assertEquals(List.of("error.gateways.no_space"), player.messages.stream().map(Component::getString).toList());
    }

    @Test
    void dual_twoWeakerGatesOrNoneWhenTheSecondHasNoRoom() {
        // always_dual opens two gates on every use.
        ItemStack pearl = pearl(2, "rift_stability/always_dual");
        use(pearl, 0);
        List<GatewayEntity> gates = near(GatewayEntity.class);
        // The gates sit 0.75 on either side of the block centre x + 0.5: x - 0.25 and x + 1.25.
        assertEquals(List.of(x - 0.25, x + 1.25), gates.stream().map(GatewayEntity::m_20185_).sorted().toList());
        // Each gate's stored pearl carries a scale of 0.6, within 1e-6 for float error.
        for (GatewayEntity gate : gates) assertEquals(0.6F, RiftPearlData.getAttributeScale(RiftPearlData.readSourcePearl(gate.getPersistentData())), 1e-6);

        x += 50;
        // Stone from 63 to 71 at dx 2 blocks the second gate, so neither opens and the use is not
        // spent.
        stone(2, 71);
        use(pearl, 0);
        assertEquals(List.of(), near(GatewayEntity.class));
        assertEquals(1, RiftPearlData.getUses(pearl));
    }

    @Test
    void j4_tooltipListsEachRewardWithItsCountThenTheUses() {
        WorkbenchTile tile = bench(new ItemStack(ModItems.RIFT_GATE_PEARL.get()), new ItemStack(Items.f_42686_));
        // One nether star with rift_core_1 gives a tooltip reward count of 2.
        craft(tile, "rift_core/rift_core_1");
        ItemStack pearl = tile.getTargetItemStack();
        RiftPearlData.setUses(pearl, 4);
        List<String> lines = pearl.m_41651_(Minecraft.m_91087_().f_91074_, TooltipFlag.f_256752_).stream().map(Component::getString).toList();
        // The expected order is the name, one line per reward, then uses.
        assertEquals(List.of("Rift Gate Pearl", "Core reward: item.minecraft.nether_star x2", "Uses left: 4"), lines);
    }

    @Test
    void j10_scriptsSetPoolsAndTheAttributeBlacklistThroughTetraGatewaysRift() throws ReflectiveOperationException {
        // The class bound to server scripts under this name is reached by reflection, as a script
        // would call it.
        Class<?> rift = (Class<?>) ScriptType.SERVER.manager.bindings.get("TetraGatewaysRift");
        // The unparsable "Not An Id" is dropped, leaving only the cow in pool "c".
        rift.getMethod("setPool", String.class, List.class).invoke(null, "c", List.of("minecraft:cow", "Not An Id"));
        rift.getMethod("setPool", String.class, List.class).invoke(null, "other", List.of("minecraft:skeleton"));
        rift.getMethod("setAttributeBlacklist", List.class).invoke(null, List.of("minecraft:generic.max_health"));
        assertEquals(List.of(rl("minecraft:cow")), RiftConfigBridge.getPool("c"));
        // Pool "a" now reads the skeleton, so the call for the unknown pool name "other" replaced
        // "a".
        assertEquals(List.of(rl("minecraft:skeleton")), RiftConfigBridge.getPool("a"));
        assertTrue(RiftConfigBridge.isAttributeBlocked(rl("minecraft:generic.max_health")));
    }

    @Test
    void j11_clientSetupAddsTheRiftBarsToBothStatScreens() {
        List<String> labels = List.of("tetra.stats.rift_attributes", "tetra.stats.rift_info", "tetra.stats.rift_pool_a",
                "tetra.stats.rift_pool_b", "tetra.stats.rift_pool_c");
        // The same five labels are expected in the same order on the holo screen and the workbench
        // screen.
        assertEquals(labels, HoloStatsGui.bars.stream().map(b -> b.label).toList());
        assertEquals(labels, WorkbenchStatsGui.bars.stream().map(b -> b.label).toList());
        // The bars are compared by identity, so each screen has its own instances.
        for (int i = 0; i < labels.size(); i++) assertNotSame(HoloStatsGui.bars.get(i), WorkbenchStatsGui.bars.get(i));

        GuiStatBar attributes = WorkbenchStatsGui.bars.get(0);
        List<String> perAttribute = new ArrayList<>();
        // One indicator per registered attribute is expected, in registry iteration order, with
        // the damage bonus added last.
        ForgeRegistries.ATTRIBUTES.forEach(a -> perAttribute.add("tetra.stats.rift_attributes_" + RiftEffects.attributeName(a)));
        assertTrue(perAttribute.contains("tetra.stats.rift_attributes_minecraft_generic_max_health"));
        perAttribute.add("tetra.stats.rift_damage_bonus");
        assertEquals(perAttribute, List.of(attributes.indicators).stream().map(i -> i.label).toList());
        int health = perAttribute.indexOf("tetra.stats.rift_attributes_minecraft_generic_max_health");
        assertSame(RiftEffects.attributeEffect(Attributes.f_22276_), ((StatGetterEffectLevel) attributes.indicators[health].statGetter).effect);
        // The texture index of an attribute indicator equals its position in the list.
        assertEquals(health, attributes.indicators[health].textureIndex);
        // The info bar's indicators use texture indices 0, 1, 3, 4, 5, 6, 9 and 10.
        assertEquals(List.of(0, 1, 3, 4, 5, 6, 9, 10), List.of(WorkbenchStatsGui.bars.get(1).indicators).stream().map(i -> i.textureIndex).toList());
    }

    @Test
    void j11_dualIndicatorShowsTheEfficiencyAsThePercentTheSpawnerUses() {
        ItemStack pearl = pearl(0, "rift_stability/rift_dual");
        // The dual tooltip gives the chance and the per-gate strength, 60%, which matches the 0.6
        // scale the dual test asserts.
        assertEquals("25% chance to open two gateways, each at 60% strength",
                WorkbenchStatsGui.bars.get(1).indicators[1].tooltipGetter.getTooltipBase(player, pearl));
    }
}
