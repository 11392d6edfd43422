/*
 * Checks three ways edits reach the client. A server script creates a chapter and a reward table,
 * then edits them in a second call, and the client's copy of the quest file must show the later
 * values. An edit message carrying a player's UUID must make that player's open quest book select
 * the edited quest's chapter. The ObjectBuilders factories, called straight from Java, must place
 * each object under the parent id it names. Every object is created and looked up by the string
 * ids scripts use, which QuestUtils.parseId turns into numeric ids.
 */
package com.quanelix.questextra;

import static org.junit.jupiter.api.Assertions.*;

import com.quanelix.questextra.api.QuestApi;
import com.quanelix.questextra.mixin.AccessQuestScreen;
import com.quanelix.questextra.network.ModifyObjectMessage;
import com.quanelix.questextra.util.ObjectBuilders;
import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.quest.Quest;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import standin.Loader;

/** Script edits reaching the client (the editing player's book opens on the object), and ObjectBuilders' factories. */
class ClientSyncTest extends ScriptTest {
    @Test
    void scriptEditsReachTheClientsCopy() throws Throwable {
        // Each id is created by one call and then changed by a second call on the same id, so this
        // test covers the update path, not just creation.
        call("QuestApi", "chapter", (QuestApi.ChapterCallback) ctx -> ctx.chapter("ch_sync").withTitle("Before"));
        call("QuestApi", "rewardTable", (QuestApi.RewardTableCallback) ctx -> ctx.rewardTable("tbl_sync").withTitle("Before").withLootSize(1));
        call("QuestApi", "chapter", (QuestApi.ChapterCallback) ctx -> ctx.chapter("ch_sync").withTitle("After"));
        call("QuestApi", "rewardTable", (QuestApi.RewardTableCallback) ctx -> ctx.rewardTable("tbl_sync").withTitle("After").withLootSize(4));
        assertEquals("After", client("ch_sync").m_128461_("title"));
        assertEquals("After", client("tbl_sync").m_128461_("title"));
        // Loot size goes from 1 to 4 and must read back 4 on the client, so numeric fields are
        // synced as well as titles.
        assertEquals(4, client("tbl_sync").m_128451_("loot_size"));
    }

    @Test
    void anEditMadeByAPlayerOpensTheObjectInThatPlayersQuestBook() throws Throwable {
        call("QuestApi", "chapter", (QuestApi.ChapterCallback) ctx -> ctx.chapter("ch_mine"));
        call("QuestApi", "quest", (QuestApi.QuestCallback) ctx -> ctx.quest("q_mine", "ch_mine"));
        // The book is opened before the message is sent, so the message acts on a screen that is
        // already showing.
        QuestScreen book = new QuestScreen(ClientQuestFile.INSTANCE);
        book.openGui();
        // This is the first player in the server's list, which is the one ScriptTest joins before
        // each test.
        ServerPlayer editor = Loader.server.m_6846_().m_11314_().get(0);
        // The message carries an empty tag and the editor's UUID, so only the sender and the
        // target quest can lead the book to its chapter.
        new ModifyObjectMessage((Quest) call("QuestUtils", "getQuest", "q_mine"), new CompoundTag(), editor.m_20148_()).sendToAll(Loader.server);
        // The check is by identity against the client file's own chapter object, so the screen
        // must select that live chapter.
        assertSame(ClientQuestFile.INSTANCE.getChapter((long) call("QuestUtils", "parseId", "ch_mine")), ((AccessQuestScreen) book).getSelectedChapter());
    }

    @Test
    void theJavaFactoriesBuildUnderTheirParents() throws Throwable {
        // The objects are built parent first: the group, then the chapter in it, the quest in that
        // chapter, and a link to that quest.
        ObjectBuilders.chapterGroup("grp_java").withTitle("Java").build();
        ObjectBuilders.chapter("ch_java", "grp_java").build();
        Quest quest = ObjectBuilders.quest("q_java", "ch_java").withTitle("From Java").build();
        ObjectBuilders.questLink("lnk_java", "ch_java").withLinkedQuest("q_java").build();
        ObjectBuilders.rewardTable("tbl_java").withTitle("Java table").build();
        assertSame(call("QuestUtils", "getChapter", "ch_java"), quest.getChapter());
        assertEquals(call("QuestUtils", "parseId", "q_java"), quest.id);
        // The link stores its target as the quest's code string, not as the script id q_java.
        assertEquals(quest.getCodeString(), server("lnk_java").m_128461_("linked_quest"));
        // The title is read from the client copy, showing that a build made from Java is synced
        // like one made by a script.
        assertEquals("Java table", client("tbl_java").m_128461_("title"));
    }
}
