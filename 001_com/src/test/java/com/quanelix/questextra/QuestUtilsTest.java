/*
 * Checks the QuestUtils global that server scripts use. This covers typed lookups by string id, id
 * generation and parsing, and the lang-key test. It also checks the Tristate global and that FTB's
 * raw-text parsing leaves text that isn't a lang key unchanged. One object of each kind is created
 * through QuestApi first, so every lookup has something to find.
 */
package com.quanelix.questextra;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import com.quanelix.questextra.api.QuestApi;
import dev.ftb.mods.ftblibrary.config.Tristate;
import dev.ftb.mods.ftbquests.quest.QuestObjectBase;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import dev.ftb.mods.ftbquests.util.TextUtils;
import dev.latvian.mods.kubejs.script.ScriptType;
import org.junit.jupiter.api.Test;

/** The QuestUtils and Tristate globals of server scripts, and the lang-key text rule, which text stays as written. */
class QuestUtilsTest extends ScriptTest {
    @Test
    void lookupsFindEachKindByIdAndNothingOfAnotherKind() throws Throwable {
        call("QuestApi", "chapter", (QuestApi.ChapterCallback) ctx -> ctx.chapter("ch_look"));
        call("QuestApi", "quest", (QuestApi.QuestCallback) ctx -> ctx.quest("q_look", "ch_look"));
        call("QuestApi", "questLink", (QuestApi.QuestLinkCallback) ctx -> ctx.questLink("lnk_look", "ch_look").withLinkedQuest("q_look"));
        call("QuestApi", "task", (QuestApi.TaskCallback) t -> t.checkmarkTask("t_look", "q_look"));
        call("QuestApi", "rewards", (QuestApi.RewardCallback) r -> r.xpReward("r_look", "q_look"));
        call("QuestApi", "rewardTable", (QuestApi.RewardTableCallback) ctx -> ctx.rewardTable("tbl_look"));
        call("QuestApi", "chapterGroup", (QuestApi.ChapterGroupCallback) ctx -> ctx.chapterGroup("grp_look"));
        // Each lookup name is paired with the id of the one object of its kind.
        Map<String, String> kinds = Map.of("getChapterGroup", "grp_look", "getChapter", "ch_look", "getQuest", "q_look",
                "getQuestLink", "lnk_look", "getTask", "t_look", "getReward", "r_look", "getRewardTable", "tbl_look");
        for (Map.Entry<String, String> kind : kinds.entrySet()) {
            QuestObjectBase found = (QuestObjectBase) call("QuestUtils", kind.getKey(), kind.getValue());
            assertEquals(call("QuestUtils", "parseId", kind.getValue()), found.id, kind.getKey());
            // Each lookup returns the same object that the all-objects map holds under its numeric
            // id.
            assertSame(found, ((Map<?, ?>) call("QuestUtils", "getAllQuestObjectsMap")).get(found.id));
            // Asking for the wrong kind returns null. Every getter is given the quest id, except
            // getQuest, which is given the link id.
            assertNull(call("QuestUtils", kind.getKey(), kind.getKey().equals("getQuest") ? "lnk_look" : "q_look"), kind.getKey());
        }
        assertNull(call("QuestUtils", "getQuest", "q_never_made"));
        assertSame(ServerQuestFile.INSTANCE, call("QuestUtils", "getServerQuestFile"));
    }

    @Test
    void idsComeFromHexOrFromTheNamesHash() throws Throwable {
        // genId takes the name's hashCode as an unsigned 32-bit value and writes it in decimal. A
        // null name gives "0".
        assertEquals(String.valueOf(0xFFFFFFFFL & "q_intro".hashCode()), call("QuestUtils", "genId", "q_intro"));
        assertEquals("0", call("QuestUtils", "genId", (Object) null));
        // A string that is valid hex is parsed directly, so ff becomes 255.
        assertEquals(0xFFL, call("QuestUtils", "parseId", "ff"));
        // A name that isn't hex is first turned into its genId string, and those decimal digits
        // are then read as hex.
        assertEquals(Long.parseLong((String) call("QuestUtils", "genId", "q_intro"), 16), call("QuestUtils", "parseId", "q_intro"));
    }

    @Test
    void langKeysAreLowerCaseDottedWords() throws Throwable {
        assertEquals(true, call("QuestUtils", "isLangKey", "quest.mymod.intro"));
        // Text with spaces, text with capitals, and a single word with no dot are all rejected.
        for (String text : new String[]{"Hello world", "Item.Name", "title"}) assertEquals(false, call("QuestUtils", "isLangKey", text), text);
    }

    @Test
    void theTristateGlobalSetsAnOption() throws Throwable {
        // Fetches the class bound as Tristate and reads its TRUE field, as a script would.
        Class<?> tristate = (Class<?>) ScriptType.SERVER.manager.bindings.get("Tristate");
        Tristate yes = (Tristate) tristate.getField("TRUE").get(null);
        call("QuestApi", "chapter", (QuestApi.ChapterCallback) ctx -> ctx.chapter("ch_tri"));
        call("QuestApi", "quest", (QuestApi.QuestCallback) ctx -> ctx.quest("q_tri", "ch_tri").withCanRepeat(yes).withHideUntilDepsVisible(Tristate.DEFAULT));
        assertTrue(server("q_tri").m_128471_("can_repeat"));
        // TRUE writes can_repeat as true, while DEFAULT leaves hide_until_deps_visible out of the
        // written data.
        assertFalse(server("q_tri").m_128441_("hide_until_deps_visible"));
    }

    @Test
    void questTextNotShapedLikeALangKeyStaysAsWritten() {
        // Plain text, capitalised dotted words, JSON with a leading space and empty text all come
        // back exactly as written.
        for (String text : new String[]{"Hello world", "Item.Name", " {\"text\":\"a.b\"}", ""}) assertEquals(text, TextUtils.parseRawText(text).getString());
    }
}
