/*
 * Opens gates with crafted pearls and steps the server until each wave spawns. It then checks the
 * gate timings, which mobs come from the pools, how they scale per wave, their rewards and their
 * loot. A wave is killed by hitting every mob with a player hit of the largest float, followed by
 * one tick. Drops and mobs are gathered from the box within 20 blocks of the test's x, so each
 * assertion sees only this site.
 */
package com.hp;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;

import com.hp.rift.RiftConfigBridge;
import com.hp.rift.RiftPearlData;
import dev.shadowsoffire.gateways.entity.GatewayEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Loader;

class RiftWaveTest extends RiftGame {
    /**
     * These three modules give the effect levels checked in the pearl test: 3 waves and a base of
     * 30 for mob health.
     */
    private static final String[] FULL = {"rift_core/rift_core", "rift_stability/rift_stability", "rift_depth/rift_depth"};

    private static void kill(List<LivingEntity> mobs) {
        // The player is the damage source, and Float.MAX_VALUE is used so that any mob dies in one
        // hit.
        mobs.forEach(mob -> mob.m_6469_(level.m_269111_().m_269075_(player), Float.MAX_VALUE));
        // One tick lets the deaths take effect before drops or the gate are read.
        Loader.tick();
    }

    private List<String> drops() {
        // Each stack becomes "id xcount", so the count is part of the comparison.
        return near(ItemEntity.class).stream().map(item -> ForgeRegistries.ITEMS.getKey(item.m_32055_().m_41720_()) + " x" + item.m_32055_().m_41613_()).toList();
    }

    @Test
    void j5_gateTimingsAndWaveCountComeFromThePearl() {
        use(pearl(1, FULL), 0);
        GatewayEntity gate = gate();
        // The setup time is 5 seconds at 20 ticks each, 100 ticks; the wave time is 60 seconds,
        // 1200 ticks.
        assertEquals(5 * 20, gate.getSetupTime());
        assertEquals(60 * 20, gate.getMaxWaveTime());
        // Before each of the three waves the gate is still present; it is checked again once all
        // three are killed.
        for (int wave = 1; wave <= 3; wave++) {
            assertFalse(gate.m_213877_(), "open before wave " + wave);
            kill(nextWave());
        }
        assertTrue(gate.m_213877_());
    }

    @Test
    void timings_aPearlWithoutTheEffectsKeepsTheGatewaysOwn() {
        use(pearl(1), 0);
        GatewayEntity gate = gate();
        // Without the effects, the gate keeps its own 60 and 600 ticks, spawns two zombies and
        // closes after that single wave.
        assertEquals(60, gate.getSetupTime());
        assertEquals(600, gate.getMaxWaveTime());
        List<LivingEntity> wave = nextWave();
        assertEquals(List.of("minecraft:zombie", "minecraft:zombie"), wave.stream().map(RiftGame::id).toList());
        // No rift flag is set on the mobs, so this wave did not come from a rift pool.
        assertFalse(wave.get(0).getPersistentData().m_128471_("tetra_gateways.rift_wave_mob"));
        kill(wave);
        assertTrue(gate.m_213877_());
    }

    @Test
    void j6_riftWaveSpawnsFromTheScriptPool() {
        // The armor stand and the unknown id are in the pool but never spawn; only the skeleton
        // appears.
        RiftConfigBridge.setPool("a", List.of("minecraft:skeleton", "minecraft:armor_stand", "minecraft:no_such_mob"));
        use(pearl(1, "rift_core/rift_core"), 0);
        List<LivingEntity> wave = nextWave();
        assertEquals(List.of("minecraft:skeleton", "minecraft:skeleton"), wave.stream().map(RiftGame::id).toList());
        assertTrue(wave.get(0).getPersistentData().m_128471_("tetra_gateways.rift_wave_mob"));
    }

    @Test
    void waves_localSpawnDrawsFromTheBiome_anEmptyPoolFallsBackToTheGateway() {
        // local_spawn draws from the biome, so only membership in the expected set is checked, not
        // an order.
        use(pearl(1, "rift_core/local_spawn"), 0);
        for (LivingEntity mob : nextWave()) {
            assertTrue(Set.of("minecraft:zombie", "minecraft:skeleton", "minecraft:cow").contains(id(mob)));
            assertTrue(mob.getPersistentData().m_128471_("tetra_gateways.rift_wave_mob"));
        }
        // A new site, with pool "a" emptied before the second pearl is used.
        x += 50;
        RiftConfigBridge.setPool("a", List.of());
        use(pearl(1, "rift_core/rift_core"), 0);
        List<LivingEntity> wave = nextWave();
        assertEquals(2, wave.size());
        // An empty pool falls back to the gateway's own two mobs, which carry no rift flag.
        assertFalse(wave.get(0).getPersistentData().m_128471_("tetra_gateways.rift_wave_mob"));
    }

    @Test
    void j7_waveMobsGrowEachWaveAndHitHarder() {
        use(pearl(1, FULL), 0);
        LivingEntity first = nextWave().get(0);
        // base 30, +4 max health and x1.1 per wave: (30 + 4) x 1.1
        assertEquals(37.4F, first.m_21233_(), 1e-3);
        // The mob spawns at full health, so current health equals the scaled maximum.
        assertEquals(first.m_21233_(), first.m_21223_());
        // The player's health is set to 20 so that the hit's loss can be read as 20 minus the
        // damage.
        player.m_21153_(20);
        player.m_6469_(level.m_269111_().m_269333_(first), 1);
        // (1 + 2) x 1.1
        assertEquals(20 - 3.3F, player.m_21223_(), 1e-3);
        player.m_21153_(20);
        kill(List.of(first));
        // The rest of wave 1 is killed too, so nextWave waits for wave 2 instead of returning
        // survivors.
        kill(alive());
        // wave 2: (30 + 8) x 1.1^2 x 2
        assertEquals(91.96F, nextWave().get(0).m_21233_(), 1e-3);
    }

    @Test
    void scaling_blacklistedAttributesAreLeftAlone() {
        RiftConfigBridge.setAttributeBlacklist(List.of("minecraft:generic.max_health"));
        use(pearl(1, FULL), 0);
        // With max health blacklisted, the base 30 stays, with neither the +4 nor the x1.1
        // applied.
        assertEquals(30F, nextWave().get(0).m_21233_());
    }

    @Test
    void j8_eachWonWaveDropsTheCoreRewards() {
        ItemStack pearl = pearl(1, FULL);
        RiftPearlData.setCoreRewards(pearl, List.of(new ItemStack(Items.f_42686_)));
        use(pearl, 0);
        kill(nextWave());
        // ceil(1 x (1 + 0.3 x 1))
        assertEquals(List.of("minecraft:nether_star x2"), drops());
    }

    @Test
    void j9_riftMobsDropNoLoot() {
        use(pearl(1, "rift_core/rift_core"), 0);
        kill(nextWave());
        // These pearls carry no core rewards and the rift mobs drop nothing, so the list is empty.
        assertEquals(List.of(), drops());
        // A plain zombie killed at the same site drops its normal loot, which shows that drops()
        // reads drops here.
        LivingEntity zombie = EntityType.f_20501_.m_20615_(level);
        zombie.m_6034_(x, 64, 0);
        level.m_7967_(zombie);
        kill(List.of(zombie));
        assertEquals(List.of("minecraft:rotten_flesh x1"), drops());
    }
}
