package com.quanelix.questextra;

import static org.junit.jupiter.api.Assertions.*;

import com.quanelix.questextra.api.QuestApi;
import com.quanelix.questextra.util.ObjectBuilders;
import dev.ftb.mods.ftbquests.quest.Quest;
import org.junit.jupiter.api.Test;

/** Job 16, script edits reaching the client, and job 17, the Java factories of ObjectBuilders. */
class ClientSyncTest extends ScriptTest {
    @Test
    void scriptEditsReachTheClientsCopy() throws Throwable {
        call("QuestApi", "chapter", (QuestApi.ChapterCallback) ctx -> ctx.chapter("ch_sync").withTitle("Before"));
        call("QuestApi", "rewardTable", (QuestApi.RewardTableCallback) ctx -> ctx.rewardTable("tbl_sync").withTitle("Before").withLootSize(1));
        call("QuestApi", "chapter", (QuestApi.ChapterCallback) ctx -> ctx.chapter("ch_sync").withTitle("After"));
        call("QuestApi", "rewardTable", (QuestApi.RewardTableCallback) ctx -> ctx.rewardTable("tbl_sync").withTitle("After").withLootSize(4));
        assertEquals("After", client("ch_sync").m_128461_("title"));
        assertEquals("After", client("tbl_sync").m_128461_("title"));
        assertEquals(4, client("tbl_sync").m_128451_("loot_size"));
    }

    @Test
    void theJavaFactoriesBuildUnderTheirParents() throws Throwable {
        ObjectBuilders.chapterGroup("grp_java").withTitle("Java").build();
        ObjectBuilders.chapter("ch_java", "grp_java").build();
        Quest quest = ObjectBuilders.quest("q_java", "ch_java").withTitle("From Java").build();
        ObjectBuilders.questLink("lnk_java", "ch_java").withLinkedQuest("q_java").build();
        ObjectBuilders.rewardTable("tbl_java").withTitle("Java table").build();
        assertSame(call("QuestUtils", "getChapter", "ch_java"), quest.getChapter());
        assertEquals(call("QuestUtils", "parseId", "q_java"), quest.id);
        assertEquals(quest.getCodeString(), server("lnk_java").m_128461_("linked_quest"));
        assertEquals("Java table", client("tbl_java").m_128461_("title"));
    }
}
