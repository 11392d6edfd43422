/*
 * Drives the quest description editor's toolbar to insert a Tetra module list and a paged module
 * list, then checks two things: the raw description line that is stored, and what the block draws.
 * Before each test, copies of two hammers go into the first two inventory slots so the item picker
 * offers them. Editing mode is also switched on in the client quest file. The paged test then
 * clicks spots inside the drawn block to turn the page and add favourites, and checks each result
 * on the favourites manager and in the last queued toast.
 */
package com.calvinix.client.mutil;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import java.util.List;

import com.calvinix.BookTest;
import com.telnevan.gui.favorite.WeaponFavoriteManager;
import com.telnevan.gui.favorite.data.FavoriteGroup;
import dev.ftb.mods.ftbquests.client.ClientQuestFile;
import dev.ftb.mods.ftbquests.quest.Quest;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import se.mickelus.tetra.items.modular.impl.ModularDoubleHeadedItem;
import standin.Client;

/** Tetra module lists of modular items in descriptions, single and paged (into the favourites). */
class MutilTest extends BookTest {
    /**
     * The hammer's translation key, which is also the title the picker's widgets carry, so it is
     * used to find them.
     */
    private static final String HAMMER = "item.tetra.modular_double";
    private final ItemStack ironHammer = ModularDoubleHeadedItem.setupHammerStack("iron", "spruce");
    private final ItemStack steelHammer = ModularDoubleHeadedItem.setupHammerStack("steel", "oak");

    /** The hammers in the first slots of the player's inventory, where the item picker shows them first. */
    @BeforeEach
    void hammers() {
        // Copies are placed so that the fields stay unchanged as templates for every test.
        MC.f_91074_.m_150109_().items.set(0, ironHammer.m_41777_());
        MC.f_91074_.m_150109_().items.set(1, steelHammer.m_41777_());
        // Editing mode is set before any test clicks the toolbar.
        ClientQuestFile.INSTANCE.editingMode = true;
    }

    @Test
    void theToolbarInsertsAModuleListOfTheItemsSlots() {
        Quest tools = quest("Tools", 0, 0, List.of("Tools:"));
        addElement("Tools:");
        click(find("Module list"));
        click(find(HAMMER));
        click(find("gui.accept"));
        assertTrue(server(tools).getRawDescription().get(1).startsWith("{fte_mutil_module_list:"));
        // Moving one pixel inside the block's top-left corner renders a frame whose drawn list can
        // be searched.
        GuiGraphics frame = moveTo(block().getX() + 1, block().getY() + 1);
        // The four module slots of a double-headed item are expected among the drawn names.
        assertTrue(frame.drawn.containsAll(List.of("double/head_left", "double/head_right", "double/handle", "double/binding")));
    }

    @Test
    void aPagedListTurnsItsPagesAndPutsItsItemsIntoTheFavourites() {
        Quest kit = quest("Kit", 0, 0, List.of("Kit:"));
        addElement("Kit:");
        click(find("Paged module list"));
        click(find("Items"));
        click(find(HAMMER));
        click(find("Items"));
        // The title alone matches more than one widget here, so an x above 8 is also required, to
        // pick among the widgets that share the hammer's title.
        click(find(widget -> widget.getTitle().getString().equals(HAMMER) && widget.getX() > 8));
        click(find("Group name"));
        Client.type("Smiths");
        key(GLFW_KEY_ENTER);
        click(find("gui.accept"));
        click(find("gui.accept"));
        assertTrue(server(kit).getRawDescription().get(1).startsWith("{fte_mutil_paged_module_list:"));
        // Two items were chosen, so the page indicator starts at "1/2".
        assertTrue(moveTo(0, 0).drawn.contains("1/2"));
        // Two placed texts match the pattern's two button labels, one for each alternative.
        assertEquals(2, moveTo(0, 0).placed.stream().filter(text -> text.matches("收藏(单个|整组) #.*")).count());
        // The click at (108, 44) inside the block advances the indicator to "2/2".
        clickAt(block(), 108, 44);
        assertTrue(moveTo(0, 0).drawn.contains("2/2"));

        WeaponFavoriteManager favourites = WeaponFavoriteManager.getInstance();
        // The size is read before the click so that the next assertion can expect exactly one more
        // entry.
        int entries = favourites.getEntries(favourites.getActiveGroupId()).size();
        // The click at (30, 44) adds a single favourite to the active group, and a toast confirms
        // it.
        clickAt(block(), 30, 44);
        assertEquals(entries + 1, favourites.getEntries(favourites.getActiveGroupId()).size());
        assertEquals(I18n.m_118938_("gui.telnevan.favorite.added"), toast());
        // The click at (70, 44) makes the active group the one named "Smiths", holding both listed
        // items.
        clickAt(block(), 70, 44);
        FavoriteGroup group = favourites.getGroup(favourites.getActiveGroupId()).orElseThrow();
        assertEquals("Smiths", group.getName());
        assertEquals(2, group.getEntries().size());
        assertEquals(I18n.m_118938_("gui.telnevan.favorite.toast.group_created"), toast());
    }

    /**
     * Reads the message of the most recently queued toast, which is cast to a system toast.
     */
    private static String toast() {
        return ((SystemToast) MC.m_91300_().queued.peekLast()).message.getString();
    }

}
