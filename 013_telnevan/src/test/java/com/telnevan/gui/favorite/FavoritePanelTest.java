/*
 * Drives the favourites panel on an opened workbench through clicks, typed keys and drags, as a
 * player would, and then checks the manager's groups and entries, the file it writes, the toasts
 * it queues and where the panel sits. Each test makes its own group with newGroup before open, so
 * the panel opens on that group. Groups left by earlier tests stay in the manager, so tests find
 * groups by id; the one exception is a freshly created group, read as the last of getGroups. Row
 * and field positions are fixed offsets from the panel's or editor's top-left corner, so they rely
 * on the default layout that join restores.
 */
package com.telnevan.gui.favorite;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnevan.gui.favorite.data.FavoriteEntry;
import com.telnevan.gui.favorite.data.FavoriteGroup;
import com.telnevan.gui.favorite.data.FavoriteLibrary;
import com.telnevan.gui.favorite.widget.IWeaponFavoriteGui;
import com.telnevan.gui.favorite.widget.entry.IFavoriteEntryNameEditorGui;
import com.telnevan.gui.favorite.widget.group.IFavoriteGroupEditorGui;
import com.telnevan.gui.mutil.IGuiModule;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.toasts.SystemToast;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.loading.FMLPaths;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiItem;
import se.mickelus.tetra.items.modular.impl.holo.HoloPage;
import se.mickelus.tetra.items.modular.impl.holo.gui.HoloGui;
import net.minecraft.client.gui.screens.Screen;
import standin.Client;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.common.inventory.CurioStacksHandler;

class FavoritePanelTest extends AtTheWorkbench {
    @Test
    void addPutsTheItemOnTheWorkbenchIntoTheGroup() {
        // The group has to be active before open, because the panel picks up the active group when
        // the screen is built.
        UUID group = newGroup("added");
        open(bow("first"));
        // The add button takes the stack lying on the bench, so the group ends up holding exactly
        // that bow's tag id.
        click(panel, "gui.telnevan.favorite.add");
        assertEquals(List.of("first"), ids(group));
    }

    @Test
    void anItemThatIsNotModularIsRefused() {
        UUID group = newGroup("refused");
        // A vanilla item on the bench is refused twice: the add button is disabled, and a direct
        // addToGroup returns false and stores nothing.
        open(new ItemStack(Items.f_42686_));
        assertFalse(button(panel, "gui.telnevan.favorite.add").isEnabled());
        assertFalse(favorites.addToGroup(group, new ItemStack(Items.f_42686_), "workbench"));
        assertTrue(ids(group).isEmpty());
    }

    /** The panel's entry row i on the page shown: its place on the screen. */
    private int[] row(int i) {
        // Rows start 87 GUI units below the panel's top, are indented by 5 and are 18 units apart;
        // for example, row 2 lies at the panel's y + 87 + 36 = y + 123.
        int[] at = place(panel);
        return new int[] {at[0] + 5, at[1] + 87 + i * 18};
    }

    @Test
    void entriesAreBrowsedSixAPageSelectedWithTheirModulesAndRemoved() {
        UUID group = newGroup("browsed");
        // Seven entries fill the first page with six rows and put one entry on page two.
        for (int i = 0; i < 7; i++) favorites.addToGroup(group, bow("b" + i), "test");
        open(bow("bench"));
        // Clicking 60 units into row 0 selects that entry, which fills the module list with one
        // button for each of the bow's three slots.
        clickAt(row(0)[0] + 60, row(0)[1] + 8);
        List<String> slots = panel.getChildren(IGuiModule.class).get(0).getChildren(GuiButton.class).stream().map(GuiButton::getText).toList();
        assertEquals(List.of("bow/stave", "bow/string", "bow/riser"), slots);

        // The point 145 units into a row is its remove control; row 1 on page one is b1, so only
        // b1 goes and the rest keep their order.
        clickAt(row(1)[0] + 145, row(1)[1] + 8);
        assertEquals(List.of("b0", "b2", "b3", "b4", "b5", "b6"), ids(group));
        // Adding b7 brings the count back to seven, so '>' leads to page two, whose only row is
        // b7; selecting it and removing it leaves the same six entries as before.
        favorites.addToGroup(group, bow("b7"), "test");
        click(panel, ">");
        clickAt(row(0)[0] + 60, row(0)[1] + 8);
        clickAt(row(0)[0] + 145, row(0)[1] + 8);
        assertEquals(List.of("b0", "b2", "b3", "b4", "b5", "b6"), ids(group));
    }

    @Test
    void theSelectedEntryIsRenamedAndABlankNameFallsBackToTheItemsName() {
        UUID group = newGroup("renamed");
        favorites.addToGroup(group, bow("named"), "test");
        open(bow("bench"));
        clickAt(row(0)[0] + 60, row(0)[1] + 8);
        click(panel, "gui.telnevan.favorite.rename");
        IFavoriteEntryNameEditorGui editor = panel.getChildren(IFavoriteEntryNameEditorGui.class).get(0);
        // Ctrl+A selects the whole name and typing replaces it with "bows"; a second Ctrl+A
        // followed by Home puts the caret at the start, so "Long" is inserted in front and gives
        // "Longbows".
        Client.key(GLFW.GLFW_KEY_LEFT_CONTROL, GLFW.GLFW_PRESS);
        Client.key(GLFW.GLFW_KEY_A, GLFW.GLFW_PRESS);
        Client.key(GLFW.GLFW_KEY_LEFT_CONTROL, GLFW.GLFW_RELEASE);
        Client.type("bows");
        Client.key(GLFW.GLFW_KEY_LEFT_CONTROL, GLFW.GLFW_PRESS);
        Client.key(GLFW.GLFW_KEY_A, GLFW.GLFW_PRESS);
        Client.key(GLFW.GLFW_KEY_LEFT_CONTROL, GLFW.GLFW_RELEASE);
        Client.key(GLFW.GLFW_KEY_HOME, GLFW.GLFW_PRESS);
        Client.type("Long");
        click(editor, "gui.telnevan.favorite.save");
        assertEquals("Longbows", favorites.getEntries(group).get(0).getDisplayName());

        // A name made only of spaces counts as blank, so the display name falls back to the
        // stack's own hover name.
        favorites.updateEntryCustomName(favorites.getEntries(group).get(0).getId(), "  ");
        assertEquals(bow("named").m_41786_().getString(), favorites.getEntries(group).get(0).getDisplayName());
    }

    @Test
    void groupsAreCreatedEditedWithThePlayersPrefixAndDeletedIntoTheUngrouped() {
        UUID group = newGroup("edited");
        favorites.addToGroup(group, bow("kept"), "test");
        open(bow("bench"));
        click(panel, "gui.telnevan.favorite.group");
        IFavoriteGroupEditorGui editor = panel.getChildren(IFavoriteGroupEditorGui.class).get(0);
        // group_new starts a blank group; the click 60 by 27 units into the editor focuses its
        // name field, and use_player fills in a prefix that ends with the player's name.
        click(editor, "gui.telnevan.favorite.group_new");
        clickAt(place(editor)[0] + 60, place(editor)[1] + 27);
        Client.type("Raid");
        click(editor, "gui.telnevan.favorite.use_player");
        click(editor, "gui.telnevan.favorite.group_save");
        // Saving appends the new group to the end of getGroups and makes it the active group.
        FavoriteGroup created = favorites.getGroups().get(favorites.getGroups().size() - 1);
        assertEquals("Raid", created.getName());
        assertTrue(created.getDefaultPrefix().endsWith(client.m_36316_().getName()));
        assertEquals(created.getId(), favorites.getActiveGroupId());

        // The earlier group is made active again and the bench reopened, so the editor loads that
        // group for editing. Typing after the click appends to the existing name, which gives
        // "edited II".
        favorites.setActiveGroupId(group);
        open(bow("bench"));
        click(panel, "gui.telnevan.favorite.group");
        editor = panel.getChildren(IFavoriteGroupEditorGui.class).get(0);
        clickAt(place(editor)[0] + 60, place(editor)[1] + 27);
        Client.type(" II");
        click(editor, "gui.telnevan.favorite.group_apply");
        assertEquals("edited II", favorites.getGroup(group).orElseThrow().getName());
        // The group holds one entry, "kept", and deleting the group moves it into the default
        // group, so that count rises by exactly one.
        int ungrouped = favorites.getEntries(FavoriteLibrary.DEFAULT_GROUP_ID).size();
        click(editor, "gui.telnevan.favorite.group_delete");
        assertTrue(favorites.getGroup(group).isEmpty());
        assertEquals(ungrouped + 1, favorites.getEntries(FavoriteLibrary.DEFAULT_GROUP_ID).size());
        // After the deletion the delete button is disabled, and the manager itself refuses to
        // delete the default group.
        assertFalse(button(editor, "gui.telnevan.favorite.group_delete").isEnabled());
        assertFalse(favorites.deleteGroup(FavoriteLibrary.DEFAULT_GROUP_ID));
    }

    @Test
    void theSaveButtonAndLoggingOutWriteTheFavouritesFile() throws Exception {
        UUID group = newGroup("saved to file");
        favorites.addToGroup(group, bow("saved"), "test");
        open(bow("bench"));
        // The save button writes the file straight away, and the group's name shows up quoted in
        // the JSON.
        click(panel, "gui.telnevan.favorite.save");
        Path file = FMLPaths.CONFIGDIR.get().resolve("telnevan/favorites/favorites.json");
        assertTrue(Files.readString(file).contains("\"saved to file\""));

        // This entry is added without saving; it still reaches the file because leave() logs the
        // player out. The file is written with schema 4, and the group, found by its id string,
        // holds both entries.
        favorites.addToGroup(group, bow("at logout"), "test");
        leave();
        JsonObject saved = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
        assertEquals(4, saved.get("schemaVersion").getAsInt());
        var stored = saved.getAsJsonArray("groups").asList().stream().map(g -> g.getAsJsonObject())
                .filter(g -> g.get("id").getAsString().equals(group.toString())).findFirst().orElseThrow();
        assertEquals(2, stored.getAsJsonArray("entries").size());
    }

    @Test
    void equippedGearIsExportedIntoANewGroup() {
        newGroup("before export");
        // The bow in slot 40 (offhand) and the one in slot 38 (chest armour) are exported; the
        // vanilla item in slot 0 is not. A Curios ring slot adds a fourth stack.
        client.m_150109_().m_6836_(40, bow("offhand"));
        client.m_150109_().m_6836_(38, bow("chest"));
        client.m_150109_().m_6836_(0, new ItemStack(Items.f_42686_));
        CurioStacksHandler ring = new CurioStacksHandler(1, true);
        ring.getStacks().setStackInSlot(0, bow("ring"));
        CuriosApi.getCuriosInventory(client).orElse(null).getCurios().put("ring", ring);
        open(bow("bench"));
        click(panel, "gui.telnevan.favorite.export_equipped");
        UUID exported = favorites.getActiveGroupId();
        assertTrue(favorites.getGroup(exported).orElseThrow().getName().startsWith(client.m_36316_().getName() + "-"));
        // The export begins with the stack on the bench, then offhand, chest and ring, and it goes
        // into a new active group named after the player followed by "-".
        assertEquals(List.of("bench", "offhand", "chest", "ring"), ids(exported));
        SystemToast toast = (SystemToast) Minecraft.m_91087_().m_91300_().queued.getLast();
        assertEquals(Component.m_237115_("gui.telnevan.favorite.toast.equipment_exported").getString(), toast.message.getString());
    }

    @Test
    void fillLoadsTheSelectedFavouriteIntoTheBlueprintPlanner() {
        UUID group = newGroup("planner");
        ItemStack planned = bow("planned");
        // The extra "mark" tag lets the stack in the planner be recognised after the fill.
        planned.m_41783_().m_128359_("mark", "planned");
        favorites.addToGroup(group, planned, "test");
        Minecraft.m_91087_().m_91152_(HoloGui.getInstance());
        Screen holo = Minecraft.m_91087_().f_91080_;
        // The holosphere GUI is 320 by 240 and centred, and the click at 5 * 60 + 28 units in
        // along its top row is the one that makes the blueprint page visible.
        rootX = (holo.f_96543_ - 320) / 2;
        rootY = (holo.f_96544_ - 240) / 2;
        clickAt(rootX + 5 * 60 + 28, rootY + 9);
        root = HoloGui.getInstance().getPage(HoloPage.valueOf("BLUEPRINT"));
        assertTrue(root.isVisible());
        panel = root.getChildren(IWeaponFavoriteGui.class).get(0);
        // Fill stays disabled until a favourite is selected.
        assertFalse(button(panel, "gui.telnevan.favorite.fill").isEnabled());

        click(panel, "gui.telnevan.favorite.group");
        IFavoriteGroupEditorGui editor = panel.getChildren(IFavoriteGroupEditorGui.class).get(0);
        FavoriteGroup mine = favorites.getGroup(group).orElseThrow();
        // A group's row shows its prefix in brackets, if the prefix is not blank, then its name
        // and its entry count in parentheses. The loop pages through the editor with '>' until
        // that row is shown.
        String row = (mine.getDefaultPrefix().isBlank() ? "" : "[" + mine.getDefaultPrefix() + "] ") + "planner (1)";
        while (labelled(editor, row) == null) click(editor, ">");
        click(editor, row);
        // Pressing the group button again closes the editor on the chosen group, so row 0 is the
        // planned bow.
        click(panel, "gui.telnevan.favorite.group");
        clickAt(row(0)[0] + 60, row(0)[1] + 8);
        click(panel, "gui.telnevan.favorite.fill");
        // the planner's target, shown in its item slot (with Tetra's fresh identifier)
        assertEquals("planned", root.getChildren(GuiItem.class).get(0).getItem().m_41783_().m_128461_("mark"));
    }

    @Test
    void aCreativePlayerExtractsTheGroupAndASurvivalOneSeesNoButton() {
        UUID group = newGroup("extracted");
        favorites.addToGroup(group, bow("x1"), "test");
        favorites.addToGroup(group, bow("x2"), "test");
        open(bow("bench"));
        // A survival player gets no extract button at all, so labelled finds nothing and returns
        // null.
        assertNull(button(panel, "gui.telnevan.favorite.extract"));

        // Once f_35937_ is true on both the client and the server player, the button shows.
        // Extracting copies the group's entries, in order, into the server player's first two
        // inventory slots.
        client.m_150110_().f_35937_ = true;
        player.m_150110_().f_35937_ = true;
        click(panel, "gui.telnevan.favorite.extract");
        assertEquals("x1", player.m_150109_().m_8020_(0).m_41783_().m_128461_("id"));
        assertEquals("x2", player.m_150109_().m_8020_(1).m_41783_().m_128461_("id"));
    }

    @Test
    void thePanelIsDraggedWithinTheScreenResetMadeSimpleCollapsedAndItsLayoutKept() {
        newGroup("dragged");
        open(bow("bench"));
        int[] start = place(panel);
        moveTo(start[0] + 8, start[1] + 8);
        Client.mouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS);
        moveTo(start[0] + 48, start[1] + 28);
        moveTo(-500, start[1] + 28);
        Client.mouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_RELEASE);
        assertArrayEquals(new int[] {0, start[1] + 20}, place(panel));
        click(panel, "gui.telnevan.favorite.reset");
        assertArrayEquals(start, place(panel));

        // Simple mode brings the height down to 76 units, and a full collapse from the "more" menu
        // brings it down to 16.
        click(panel, "gui.telnevan.favorite.simple");
        assertEquals(76, panel.getHeight());
        click(panel, "gui.telnevan.favorite.panel_action.more");
        click(panel, "gui.telnevan.favorite.panel_action.full_collapse");
        assertEquals(16, panel.getHeight());
        int[] collapsed = place(panel);

        // The collapsed panel is dragged 30 units right and its layout saved; reopening the bench
        // keeps both the shifted position and the collapsed height, because the default layout is
        // only restored between tests.
        moveTo(collapsed[0] + 8, collapsed[1] + 8);
        Client.mouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS);
        moveTo(collapsed[0] + 38, collapsed[1] + 8);
        Client.mouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_RELEASE);
        click(panel, "gui.telnevan.favorite.panel_action.more");
        click(panel, "gui.telnevan.favorite.panel_action.save_layout");
        open(bow("bench"));
        assertArrayEquals(new int[] {collapsed[0] + 30, collapsed[1]}, place(panel));
        assertEquals(16, panel.getHeight());
    }

    // the API other parts call (005_calvinix's module list buttons)
    @Test
    void anotherPartAddsToTheActiveGroupAndMakesAGroupOfItsModularStacks() {
        UUID group = newGroup("api");
        // addToActiveGroup adds to the group newGroup made active. createGroupFromStacks keeps
        // only the two modular bows, in order, and drops the vanilla stack and the f_41583_ stack.
        assertTrue(favorites.addToActiveGroup(bow("single"), "gui.module_list.single"));
        assertEquals(List.of("single"), ids(group));
        UUID made = favorites.createGroupFromStacks("list", List.of(bow("m1"), new ItemStack(Items.f_42686_), ItemStack.f_41583_, bow("m2")), "gui.module_list.group");
        assertEquals(List.of("m1", "m2"), ids(made));
        // FavoriteToast.show queues a system toast; its message is the translated text of the
        // second component.
        FavoriteToast.show(Component.m_237115_("gui.telnevan.favorite.toast.title"), Component.m_237115_("gui.telnevan.favorite.toast.group_created"));
        SystemToast toast = (SystemToast) Minecraft.m_91087_().m_91300_().queued.getLast();
        assertEquals("Group created", toast.message.getString());
    }
}
