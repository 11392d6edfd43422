/*
 * Exercises the canvas elements that the chapter's context menu creates: a JEI recipe panel, a
 * holo text and a module list. Each test creates one element, reads the click string stored on the
 * server's chapter image, and then checks what a frame draws, what a click under the image turns,
 * and what the right-click editor saves back. The setup turns on editing mode, because the mixin
 * opens a type's editor on a right click only while the quest file can be edited.
 */
package com.calvinix.client.common;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import com.calvinix.BookTest;
import com.calvinix.client.jei.TestRecipes;
import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.client.gui.quests.ChapterImageButton;
import dev.ftb.mods.ftbquests.quest.ChapterImage;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import se.mickelus.tetra.items.modular.impl.ModularDoubleHeadedItem;
import standin.Client;

/** A JEI panel, Tetra's holosphere and a module list made from the chapter's menu on its canvas, drawn, clicked and edited. */
class CanvasTest extends BookTest {
    /**
     * Widget titles here are untranslated keys, and find matches them as title prefixes.
     */
    private static final String SWORD = "item.minecraft.diamond_sword";
    private static final String HAMMER = "item.tetra.modular_double";

    /**
     * Two hammer stacks in inventory slots 0 and 1 give the module list's item picker something to
     * offer.
     */
    @BeforeEach
    void editor() {
        TestRecipes.load();
        MC.f_91074_.m_150109_().items.set(0, ModularDoubleHeadedItem.setupHammerStack("iron", "spruce"));
        MC.f_91074_.m_150109_().items.set(1, ModularDoubleHeadedItem.setupHammerStack("steel", "oak"));
        ClientQuestFile.INSTANCE.editingMode = true;
    }

    /** The chapter's menu opened on an empty place of the grid, and one of its entries clicked. */
    private void create(String entry) {
        // A grid place with no quest on it, so the menu shows the chapter's entries rather than a
        // quest's.
        contextMenu(-10, -6, entry);
    }

    /**
     * The element's content is drawn below the image, so a click at button.height + 15 lands on
     * the panel's tabs and switches it from the forging recipe to smithing.
     */
    @Test
    void theChaptersMenuPutsAPanelOnTheCanvasThatTurnsItsTabs() {
        create("JEI 配方");
        click(find(SWORD));
        ChapterImage image = server(chapter).getImages().get(0);
        assertTrue(image.getClick().startsWith("fte:jei:minecraft:diamond_sword|stack:"));
        assertTrue(image.getClick().endsWith("|mode:recipes"));
        assertTrue(moveTo(0, 0).drawn.contains("forged from a star"));
        ChapterImageButton button = (ChapterImageButton) find(widget -> widget instanceof ChapterImageButton);
        clickAt(button, 50, button.height + 15);
        assertTrue(moveTo(0, 0).drawn.contains("smithed"));
    }

    /**
     * No widget titled with the image click key means the editor hides the raw click string, and
     * toggling compact appends |compact:true to it.
     */
    @Test
    void thePanelsEditorChangesItsSettingsButNotItsClickDirectly() {
        create("JEI 配方");
        click(find(SWORD));
        ChapterImageButton button = (ChapterImageButton) find(widget -> widget instanceof ChapterImageButton);
        click(button, GLFW_MOUSE_BUTTON_RIGHT);
        assertThrows(AssertionError.class, () -> find("ftbquests.chapter.image.click"));
        click(find("Compact: false"));
        click(find("gui.accept"));
        assertTrue(server(chapter).getImages().get(0).getClick().endsWith("|compact:true"));
    }

    /**
     * Both hammers share one title, so the x test skips widgets at the left edge, and the last
     * assertion checks that the steel hammer was the one saved.
     */
    @Test
    void theChaptersMenuPutsAModuleListOnTheCanvasWhoseEditorChangesItsItem() {
        create("MUtil 模块列表");
        click(find(HAMMER));
        assertTrue(server(chapter).getImages().get(0).getClick().startsWith("fte:mutil:module_list:{"));
        assertTrue(moveTo(0, 0).drawn.contains("double/handle"));
        click(find(widget -> widget instanceof ChapterImageButton), GLFW_MOUSE_BUTTON_RIGHT);
        click(find("Module item"));
        click(find(widget -> widget.getTitle().getString().equals(HAMMER) && widget.getX() > 8));
        click(find("gui.accept"));
        assertTrue(server(chapter).getImages().get(0).getClick().contains("basic_hammer/steel"));
    }

    /**
     * The typed label ends up at the tail of the stored click and becomes the tooltip, while a
     * click at 250 below the image on the header reveals text that the first frame did not draw.
     */
    @Test
    void aHoloTextPutsTetrasHolosphereOnTheCanvasTitledWithItsLabelAndTurnedByItsHeader() {
        create("Holo text");
        Client.type("Forge");
        key(GLFW_KEY_ENTER);
        assertEquals("fte:text:17:minecraft:defaultForge", server(chapter).getImages().get(0).getClick());
        ChapterImageButton button = (ChapterImageButton) find(widget -> widget instanceof ChapterImageButton);
        GuiGraphics frame = moveTo(button.getX() + 1, button.getY() + 1);
        assertEquals(List.of("Forge"), frame.tooltip.stream().map(Component::getString).toList());
        assertTrue(frame.drawn.contains("Scrolls"));
        assertFalse(frame.drawn.stream().anyMatch(text -> text.contains("可查看卷轴介绍")));
        clickAt(button, 250, button.height + 8);
        assertTrue(moveTo(0, 0).drawn.stream().anyMatch(text -> text.contains("可查看卷轴介绍")));
    }
}
