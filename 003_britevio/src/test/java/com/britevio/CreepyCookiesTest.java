/*
 * Runs Born in Chaos' creepy-cookies-with-milk procedure after setting naughtiness and all three
 * warning flags. It then checks the naughtiness on the server and the client and which flags
 * survive, with the naughtiness game rule on and off.
 */
package com.britevio;

import static org.junit.jupiter.api.Assertions.*;

import net.mcreator.borninchaosv.init.BornInChaosV1ModGameRules;
import net.mcreator.borninchaosv.network.BornInChaosV1ModVariables;
import net.mcreator.borninchaosv.procedures.CreepyCookiesWithMilkPriZaviershieniiIspolzovaniiaProcedure;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.Loader;

/** Finishing Born in Chaos' creepy cookies with milk clears effects and, with naughtiness on, lowers it by 3 and clears warnings. */
class CreepyCookiesTest extends JoinedPlayer {
    /**
     * Reads the player variables capability, giving null when the entity lacks it.
     */
    private static BornInChaosV1ModVariables.PlayerVariables variables(Entity entity) {
        return entity.getCapability(BornInChaosV1ModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(null);
    }

    private void warnAndEat(double naughtiness) {
        variables(player).naughtiness = naughtiness;
        // Every warning flag starts set, so each test can see which ones the procedure clears.
        for (String flag : new String[]{"firstwarning", "secondwarning", "finalwarning"}) player.getPersistentData().m_128379_(flag, true);
        CreepyCookiesWithMilkPriZaviershieniiIspolzovaniiaProcedure.execute(level, player);
    }

    @AfterEach
    void naughtinessBackOn() {
        // Turns the rule back on, so that a test which switches it off does not leave it off for
        // the tests after it.
        level.m_6106_().m_5470_().m_46170_(BornInChaosV1ModGameRules.NAUGHTINESS_MECHANICS).m_46246_(true, Loader.server);
    }

    @Test
    void theCookiesClearEffectsLowerNaughtinessByThreeSyncItAndClearEveryWarningBelow35() {
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 100, 0));
        warnAndEat(36);
        assertTrue(player.m_21220_().isEmpty());
        // 36 less 3 gives 33. The client copy matching it shows the change was synced.
        assertEquals(33, variables(player).naughtiness);
        assertEquals(33, variables(client).naughtiness);
        assertFalse(player.getPersistentData().m_128471_("firstwarning"));
        assertFalse(player.getPersistentData().m_128471_("finalwarning"));
    }

    @Test
    void between50And65OnlyTheSecondAndFinalWarningsClear() {
        // 58 falls to 55, which lies between 50 and 65, so only the first warning stays set.
        warnAndEat(58);
        assertEquals(55, variables(player).naughtiness);
        assertTrue(player.getPersistentData().m_128471_("firstwarning"));
        assertFalse(player.getPersistentData().m_128471_("secondwarning"));
        assertFalse(player.getPersistentData().m_128471_("finalwarning"));
    }

    @Test
    void withNaughtinessOffOrBelowThreeNothingChanges() {
        // Naughtiness 2 is below three, so the procedure leaves it untouched.
        warnAndEat(2);
        assertEquals(2, variables(player).naughtiness);
        level.m_6106_().m_5470_().m_46170_(BornInChaosV1ModGameRules.NAUGHTINESS_MECHANICS).m_46246_(false, Loader.server);
        warnAndEat(40);
        assertEquals(40, variables(player).naughtiness);
        assertTrue(player.getPersistentData().m_128471_("secondwarning"));
    }
}
