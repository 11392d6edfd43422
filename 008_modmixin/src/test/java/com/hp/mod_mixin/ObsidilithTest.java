/*
 * Drives a Bosses of Mass Destruction obsidilith in the BossWorld level and finds its summoned
 * golems by the owner tag they carry. Setting a target and ticking once brings the summons; the
 * tests then read the golems' stats, the chat status lines and the obsidilith's health, where each
 * standing golem cuts damage by 30%.
 */
package com.hp.mod_mixin;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.cerbon.bosses_of_mass_destruction.entity.custom.obsidilith.ObsidilithEntity;
import com.github.L_Ender.cataclysm.entity.InternalAnimationMonster.Internal_Animation_Monster;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import org.junit.jupiter.api.Test;
import standin.Loader;

/** Bosses of Mass Destruction's Obsidilith: its pillar attack summons ender golems that shield it. */
class ObsidilithTest extends BossWorld {
    private List<Internal_Animation_Monster> golems(ObsidilithEntity obsidilith) {
        // Searches 80 blocks around the obsidilith's box for ender golems with the owner tag, so
        // golems from other sources are left out.
        return level.m_6443_(Internal_Animation_Monster.class, obsidilith.m_20191_().m_82400_(80),
                golem -> golem.getPersistentData().m_128403_("mod_mixin_obsidilith_owner"));
    }

    @Test
    void thePillarAttackSummonsThreeGolemsThatEachTakeThirtyPercentOffItsDamage() {
        ObsidilithEntity obsidilith = spawn(ObsidilithEntity.TYPE, 0, 0, 10);
        obsidilith.m_6710_(player);
        tick(1);
        List<Internal_Animation_Monster> golems = golems(obsidilith);
        assertEquals(3, golems.size());
        for (Internal_Animation_Monster golem : golems) {
            assertEquals(30F, golem.m_21233_());
            assertEquals(30F, golem.m_21223_());
            assertSame(player, golem.m_5448_());
            assertEquals(obsidilith.m_20148_(), golem.getPersistentData().m_128342_("mod_mixin_obsidilith_owner"));
            assertEquals(49, golem.m_20280_(obsidilith), 0.1);
        }
        assertEquals("当前有3个cataclysm:ender_golem实体，当前减伤为90%", player.messages.get(player.messages.size() - 1).getString());

        // Three golems cut 90%, so a hit of 20 costs 2 and health reads 298, which puts the start
        // at 300.
        obsidilith.m_6469_(melee(player), 20);
        assertEquals(298F, obsidilith.m_21223_(), 1e-3);

        // Killing one golem removes it after a tick and drops the cut to 60%; once the 11-tick
        // cooldown has passed, the same 20 costs 8, taking 298 to 290.
        golems.get(0).m_6469_(melee(player), 100);
        tick(1);
        assertEquals("剩余2个cataclysm:ender_golem，减伤为60%", player.messages.get(player.messages.size() - 1).getString());
        assertTrue(golems.get(0).m_213877_());
        tick(11);
        obsidilith.m_6469_(melee(player), 20);
        assertEquals(290F, obsidilith.m_21223_(), 1e-3);
    }

    @Test
    void theStatusReachesOnlyPlayersWithin96AndNoMoreThanThreeGolemsStand() {
        ServerPlayer far = new ServerPlayer(Loader.server, level);
        // At z 200, this player is 190 from the obsidilith, beyond 96; over the next 100 ticks the
        // joined player gets only one more status line, unchanged, no fourth golem appears and all
        // three stay alive.
        far.m_6034_(0, 0, 200);
        level.m_7967_(far);
        ObsidilithEntity obsidilith = spawn(ObsidilithEntity.TYPE, 0, 0, 10);
        obsidilith.m_6710_(player);
        tick(1);
        int said = player.messages.size();
        tick(100);
        assertEquals(3, golems(obsidilith).size());
        assertEquals(List.of("当前有3个cataclysm:ender_golem实体，当前减伤为90%"),
                player.messages.subList(said, player.messages.size()).stream().map(Component::getString).toList());
        assertTrue(far.messages.isEmpty());
        assertTrue(golems(obsidilith).stream().allMatch(Mob::m_6084_));
    }
}
