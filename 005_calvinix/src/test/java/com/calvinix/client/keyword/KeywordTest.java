/*
 * Covers keyword quests: the quest editor's toggle that adds or removes the fte_keyword tag, and
 * the toolbar that inserts a {keyword:...} reference with its settings. It also checks how a
 * reference renders and what clicking it does, the placeholder text for bad references, the hover
 * preview, and a new keyword quest made from the chapter's context menu. Each test builds quests
 * through BookTest, acts through simulated clicks, keys and frames, and then reads the server's
 * copy of the objects to check what was saved.
 */
package com.calvinix.client.keyword;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import java.util.List;

import com.calvinix.BookTest;
import dev.ftb.mods.ftblibrary.ui.TextField;
import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.quest.Quest;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Style;
import org.junit.jupiter.api.Test;
import standin.Client;

/** Keyword quests, their references in descriptions, the hover preview and a new keyword quest from the chapter's menu. */
class KeywordTest extends BookTest {
    /**
     * The quest at 0,0 offers the toggle in its context menu. After accepting, the server's copy
     * is tagged and the quest book is back on screen.
     */
    @Test
    void tickingTheEntryInTheQuestsEditorTagsItOnTheServer() {
        Quest copper = quest("Copper", 0, 0, List.of());
        ClientQuestFile.INSTANCE.editingMode = true;
        contextMenu(0, 0, "Keyword quest: false");
        click(find("gui.accept"));
        assertTrue(server(copper).hasTag("fte_keyword"));
        assertInstanceOf(QuestScreen.class, gui());
    }

    /**
     * The quest starts with the tag twice, so one accept must remove both copies.
     */
    @Test
    void untickingRemovesEveryCopyOfTheTag() {
        Quest tin = quest("Tin", 0, 0, List.of(), "fte_keyword", "fte_keyword");
        ClientQuestFile.INSTANCE.editingMode = true;
        contextMenu(0, 0, "Keyword quest: true");
        click(find("gui.accept"));
        assertFalse(server(tin).hasTag("fte_keyword"));
    }

    /**
     * The reference is stored as a new description line. Besides the italic setting that was
     * toggled, it carries the underline, special colour and FFAA00 colour that the editor saves
     * without changes, and the typed alias is stored in alias64.
     */
    @Test
    void theToolbarsButtonInsertsAReferenceWithItsSettings() {
        Quest lodestone = quest("Lodestone", 4, 0, List.of(), "fte_keyword");
        Quest guide = quest("Guide", 0, 0, List.of("Intro"));
        ClientQuestFile.INSTANCE.editingMode = true;
        addElement("Intro");
        click(find("Keyword"));
        click(find("Lodestone"));
        click(find("Alias"));
        Client.type("Vein");
        key(GLFW_KEY_ENTER);
        click(find("Italic: false"));
        click(find("gui.accept"));
        click(find("gui.accept"));
        assertEquals(List.of("Intro", "{keyword:" + lodestone.getCodeString() + " alias64:VmVpbg italic:true underline:true special_color:true color:FFAA00}"),
                server(guide).getRawDescription());
    }

    /**
     * The line shows the alias in place of the setting. Position x + 25 falls inside the alias,
     * where the style carries a link to the quest, its colour and a page-change click, and
     * clicking there makes the book view that quest.
     */
    @Test
    void aReferenceShowsItsAliasStyledWithAClickToItsQuest() {
        Quest lode = quest("Lode", 4, 0, List.of(), "fte_keyword");
        quest("Guide", 0, 0, List.of("See {keyword:" + lode.getCodeString() + " alias64:VmVpbg color:55FF55} here"));
        view(0, 0);
        TextField line = line("See");
        assertEquals("See Vein here", line.getText().getString());
        Style style = line.getComponentStyleAt(Theme.DEFAULT, line.getX() + 25, line.getY() + 1).orElseThrow();
        assertEquals("fte:keyword:" + lode.getCodeString(), style.m_131189_());
        assertEquals(0x55FF55, style.m_131135_().m_131265_());
        assertTrue(style.m_131171_());
        assertFalse(style.m_131161_());
        assertEquals(ClickEvent.Action.CHANGE_PAGE, style.m_131182_().m_130622_());
        moveTo(line.getX() + 25, line.getY() + 1);
        press(GLFW_MOUSE_BUTTON_LEFT);
        assertSame(lode, book.getViewedQuest());
    }

    /**
     * An unparseable code gives the Invalid text, while an id with no quest and a quest without
     * the keyword tag both give Missing. The three lines are read from the sibling widgets in
     * their shared panel.
     */
    @Test
    void badSettingsShowInvalidAndUnknownOrUntaggedQuestsMissing() {
        Quest untagged = quest("Plain", 4, 0, List.of());
        quest("Guide", 0, 0, List.of("{keyword:zz}", "{keyword:7FFF00000000BEEF}", "{keyword:" + untagged.getCodeString() + "}"));
        view(0, 0);
        List<String> shown = line("[Invalid").getParent().widgets.stream().map(widget -> ((TextField) widget).getText().getString()).toList();
        assertEquals(List.of("[Invalid keyword]", "[Missing keyword]", "[Missing keyword]"), shown);
    }

    /**
     * The preview shows the quest's description but not its title. After the cursor moves off the
     * alias and the short sleep passes, the preview is no longer drawn.
     */
    @Test
    void hoveringAReferencePreviewsItsQuestUntilTheHoverEnds() throws InterruptedException {
        Quest lode = quest("Lode", 4, 0, List.of("Found deep down."), "fte_keyword");
        quest("Guide", 0, 0, List.of("See {keyword:" + lode.getCodeString() + " alias64:VmVpbg}"));
        view(0, 0);
        TextField line = line("See");
        GuiGraphics frame = moveTo(line.getX() + 25, line.getY() + 1);
        assertTrue(frame.drawn.contains("Found deep down."));
        assertFalse(frame.drawn.contains("Lode"));
        moveTo(line.getX() + 2, line.getY() + 1);
        Thread.sleep(30);
        assertFalse(moveTo(line.getX() + 2, line.getY() + 1).drawn.contains("Found deep down."));
    }

    /**
     * Opened on an empty grid place, the entry creates a tagged quest titled "New keyword" at that
     * place, 3,2. The client holds it too.
     */
    @Test
    void theChaptersMenuMakesAKeywordQuestWhereItOpened() {
        ClientQuestFile.INSTANCE.editingMode = true;
        contextMenu(3, 2, "Keyword quest");
        Quest made = server(chapter).getQuests().get(0);
        assertEquals("New keyword", made.getRawTitle());
        assertTrue(made.hasTag("fte_keyword"));
        assertEquals(3, made.getX(), 0.1);
        assertEquals(2, made.getY(), 0.1);
        assertNotNull(ClientQuestFile.INSTANCE.getQuest(made.id));
    }
}
