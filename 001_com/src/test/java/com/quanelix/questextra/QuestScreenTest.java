/*
 * Drives the client's quest book with simulated keys, mouse moves, clicks and frames to test
 * multi-quest copy and paste in the editor. Ctrl+C writes the selected quests to the clipboard as
 * one QUESTEXTRA_QUESTS line. Ctrl+V or Ctrl+Shift+V makes the server recreate them at the cursor.
 * Each test first builds a three-quest chain with book, since the other helpers read its fields,
 * and serverQuestAt ticks before reading the server file. Further tests cover clipboard entries
 * that fail, a single quest copied in the editor's own format, and lang-key descriptions.
 */
package com.quanelix.questextra;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import java.util.List;

import com.quanelix.questextra.api.QuestApi;
import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.client.gui.CustomToast;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.quest.Quest;
import dev.ftb.mods.ftbquests.quest.ServerQuestFile;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.Test;
import standin.Client;
import standin.Loader;

/** In the quest editor, Ctrl+C copies the selected quests, Ctrl+V pastes them at the cursor; lang-key quest text in the book. */
class QuestScreenTest extends ScriptTest {
    private final Minecraft mc = Minecraft.m_91087_();
    /**
     * book sets these fields, so book must run before any other helper in a test.
     */
    private Quest a, b, c;

    /** A chapter with quests a, b (after a) and c (after b), shown in the open quest book. */
    private void book(String chapter) throws Throwable {
        call("QuestApi", "chapter", (QuestApi.ChapterCallback) ctx -> ctx.chapter(chapter));
        call("QuestApi", "quest", (QuestApi.QuestCallback) ctx -> {
            ctx.setChapterId(chapter);
            ctx.quest(chapter + "_a").withPosition(0, 0);
            ctx.quest(chapter + "_b").withPosition(2, 0).withDependency(chapter + "_a");
            ctx.quest(chapter + "_c").withPosition(2, 1.5).withDependency(chapter + "_b");
        });
        ClientQuestFile file = ClientQuestFile.INSTANCE;
        // The quests are taken from the client file, which is the copy the open screen draws and
        // selects.
        a = file.getQuest((long) call("QuestUtils", "parseId", chapter + "_a"));
        b = file.getQuest((long) call("QuestUtils", "parseId", chapter + "_b"));
        c = file.getQuest((long) call("QuestUtils", "parseId", chapter + "_c"));
        QuestScreen screen = new QuestScreen(file);
        screen.openGui();
        screen.selectChapter(a.getChapter());
    }

    /** The cursor over a place of the grid (centred on 0,0 at 16 GUI units a cell), then a frame. */
    private void pointAt(double x, double y) {
        // Grid cell (x, y) becomes window pixels at the window's centre plus x (or y) times 16
        // times the GUI scale. With a scale of 2, for example, cell x 2 lies 64 pixels right of
        // centre.
        mc.f_91067_.onMove(mc.m_91268_().m_85443_() / 2.0 + x * 16 * Client.GUI_SCALE, mc.m_91268_().m_85444_() / 2.0 + y * 16 * Client.GUI_SCALE);
        Client.render(0F);
    }

    /** The keys pressed together and let go, then a tick (the server handles what they sent). */
    private static void press(int... keys) {
        // Every key goes down before any comes up, so Ctrl is still held when C or V is pressed.
        for (int key : keys) Client.key(key, GLFW_PRESS);
        for (int key : keys) Client.key(key, GLFW_RELEASE);
        Loader.tick();
    }

    private void copyAll() {
        // Ctrl stays held across the three clicks, which the copy test below expects to select all
        // three quests.
        Client.key(GLFW_KEY_LEFT_CONTROL, GLFW_PRESS);
        for (Quest quest : List.of(a, b, c)) {
            pointAt(quest.getX(), quest.getY());
            Client.mouseButton(GLFW_MOUSE_BUTTON_LEFT, GLFW_PRESS);
        }
        // Ctrl is released and then pressed again together with C, so the copy is a fresh key
        // combination.
        Client.key(GLFW_KEY_LEFT_CONTROL, GLFW_RELEASE);
        press(GLFW_KEY_LEFT_CONTROL, GLFW_KEY_C);
    }

    private String toast() {
        // Returns the text of the last toast in the queue.
        return ((CustomToast) mc.m_91300_().queued.peekLast()).description.getString();
    }

    /** The quest of the server's file at a place of a's chapter, after a tick (the server handles what the client sent). */
    private Quest serverQuestAt(double x, double y) {
        Loader.tick();
        // orElseThrow fails the test when no quest sits at the place. When several do, reduce
        // keeps the last match in the chapter's list.
        return ServerQuestFile.INSTANCE.getChapter(a.getChapter().id).getQuests().stream().filter(q -> q.getX() == x && q.getY() == y)
                .reduce((first, second) -> second).orElseThrow();
    }

    private static List<Long> dependencies(Quest quest) {
        return quest.streamDependencies().map(dep -> dep.id).toList();
    }

    @Test
    void ctrlCCopiesTheSelectedQuestsWithTheirPlacesAndDependencies() throws Throwable {
        book("ch_copy");
        copyAll();
        String hexA = Long.toHexString(a.id), hexB = Long.toHexString(b.id), hexC = Long.toHexString(c.id);
        // Each entry holds the quest's hex id, its x and y to two decimals, and then any
        // dependency ids in brackets. Entries are separated by semicolons.
        assertEquals("QUESTEXTRA_QUESTS:" + hexA + ",0.00,0.00;" + hexB + ",2.00,0.00,[" + hexA + "];" + hexC + ",2.00,1.50,[" + hexB + "]",
                mc.f_91068_.m_90876_());
        assertEquals("已复制 3 个任务", toast());
    }

    @Test
    void ctrlShiftVPastesTheQuestsAtTheCursorWithTheirDependenciesAmongTheCopies() throws Throwable {
        book("ch_paste");
        copyAll();
        // With the cursor at (6, 4), a (first copied, at 0,0) lands there, and b and c keep their
        // offsets: b at (8, 4) and c at (8, 5.5).
        pointAt(6, 4);
        press(GLFW_KEY_LEFT_CONTROL, GLFW_KEY_LEFT_SHIFT, GLFW_KEY_V);
        Quest a2 = serverQuestAt(6, 4), b2 = serverQuestAt(8, 4), c2 = serverQuestAt(8, 5.5);
        // Three originals plus three copies.
        assertEquals(6, a.getChapter().getQuests().size());
        assertEquals(List.of(), dependencies(a2));
        // With Shift, dependencies point at the copies: b2 depends only on a2 and c2 only on b2.
        assertEquals(List.of(a2.id), dependencies(b2));
        assertEquals(List.of(b2.id), dependencies(c2));
        // The client copy of c2 shows the same remapped dependency.
        assertEquals(List.of(b2.id), dependencies(ClientQuestFile.INSTANCE.getQuest(c2.id)));
        assertEquals("已粘贴 3 个任务", toast());
    }

    @Test
    void ctrlVAlsoKeepsTheDependenciesOnTheOriginals() throws Throwable {
        book("ch_deps");
        copyAll();
        pointAt(6, 4);
        press(GLFW_KEY_LEFT_CONTROL, GLFW_KEY_V);
        Quest a2 = serverQuestAt(6, 4), b2 = serverQuestAt(8, 4);
        // Without Shift, b2 keeps its dependency on the original a and also gains one on a2.
        assertEquals(List.of(a.id, a2.id), dependencies(b2));
    }

    @Test
    void anEntryForAQuestNotInTheFileCountsAsFailed() throws Throwable {
        book("ch_fail");
        // The clipboard line is written by hand: one real quest, one id that no quest in the file
        // has, and one entry that does not parse.
        mc.f_91068_.m_90911_("QUESTEXTRA_QUESTS:" + Long.toHexString(a.id) + ",0.00,0.00;7fff0000ffff,1.00,0.00;nonsense");
        pointAt(6, 4);
        press(GLFW_KEY_LEFT_CONTROL, GLFW_KEY_V);
        // Only the valid entry is pasted, taking the chapter from 3 to 4 quests, and the toast
        // counts 1 pasted and 2 failed.
        assertEquals(4, a.getChapter().getQuests().size());
        assertEquals("已粘贴 1 个任务 (2 个失败)", toast());
    }

    @Test
    void aDescriptionLineShapedLikeALangKeyShowsTranslated() throws Throwable {
        call("QuestApi", "chapter", (QuestApi.ChapterCallback) ctx -> ctx.chapter("ch_lang"));
        // The description is a single lang-key-shaped line.
        call("QuestApi", "quest", (QuestApi.QuestCallback) ctx -> ctx.quest("q_lang", "ch_lang").withDescription("quest.mypack.wood.desc"));
        QuestScreen screen = new QuestScreen(ClientQuestFile.INSTANCE);
        screen.openGui();
        screen.selectChapter(ClientQuestFile.INSTANCE.getChapter((long) call("QuestUtils", "parseId", "ch_lang")));
        pointAt(0, 0);
        Client.mouseButton(GLFW_MOUSE_BUTTON_LEFT, GLFW_PRESS);
        // Clicking the quest at (0, 0) shows its text, and the frame must place the translated
        // line, not the raw key.
        assertTrue(Client.render(0F).placed.stream().anyMatch(text -> text.startsWith("Chop some wood #")));
    }

    @Test
    void oneQuestIsStillCopiedAndPastedByTheEditorItself() throws Throwable {
        book("ch_one");
        pointAt(2, 0);
        // A plain click without Ctrl selects only b.
        Client.mouseButton(GLFW_MOUSE_BUTTON_LEFT, GLFW_PRESS);
        press(GLFW_KEY_LEFT_CONTROL, GLFW_KEY_C);
        // With one quest, the clipboard holds just b's code string rather than a QUESTEXTRA_QUESTS
        // line.
        assertEquals(b.getCodeString(), mc.f_91068_.m_90876_());
        pointAt(5, 5);
        press(GLFW_KEY_LEFT_CONTROL, GLFW_KEY_V);
        // The paste still adds a single quest, taking the chapter from 3 to 4.
        assertEquals(4, a.getChapter().getQuests().size());
    }
}
