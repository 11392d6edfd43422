/*
 * Builds an XP reward under a new chapter and quest made through the script API, then reads the
 * reward's stored tag from the server side to check that each claim flag keeps the value it was
 * set to.
 */
package com.quanelix.questextra.builder.reward;

import static org.junit.jupiter.api.Assertions.*;

import com.quanelix.questextra.ScriptTest;
import com.quanelix.questextra.api.QuestApi;
import net.minecraft.nbt.CompoundTag;
import org.junit.jupiter.api.Test;

/** A reward's claim flags are written as they are set, false as well as true. */
class RewardFlagsTest extends ScriptTest {
    @Test
    void falseFlagsAreWrittenFalse() throws Throwable {
        call("QuestApi", "chapter", (QuestApi.ChapterCallback) ctx -> ctx.chapter("ch_flags"));
        call("QuestApi", "quest", (QuestApi.QuestCallback) ctx -> ctx.quest("q_flags", "ch_flags"));
        XPRewardBuilder builder = XPRewardBuilder.create("r_flags", "q_flags");
        builder.excludeFromClaimAll = false;
        builder.ignoreRewardBlocking = true;
        builder.build();
        CompoundTag flags = server("r_flags");
        // Set to false, exclude_from_claim_all must still be written, not just left out of the
        // tag.
        assertTrue(flags.m_128441_("exclude_from_claim_all"));
        assertFalse(flags.m_128471_("exclude_from_claim_all"));
        assertTrue(flags.m_128471_("ignore_reward_blocking"));
    }
}
