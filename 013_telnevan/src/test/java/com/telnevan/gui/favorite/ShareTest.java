/*
 * Exercises the panel's share view. A single stack is turned into a text code that is copied to
 * the clipboard in three formats, and a code is read back from the clipboard into the active
 * group. A whole group is written to and read back from a JSON file chosen through the file
 * dialog. openShare makes the group active and opens the bench before pressing the share button,
 * so whatever the view imports lands in that group. The dialog is steered by setting
 * TinyFileDialogs.picked before each click, and the path it offered is read back from offered.
 */
package com.telnevan.gui.favorite;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import com.telnevan.gui.favorite.share.FavoriteShareCodec;
import com.telnevan.gui.favorite.widget.share.IFavoriteExportFormatButton;
import com.telnevan.gui.favorite.widget.share.IFavoriteShareGui;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.FMLPaths;
import org.junit.jupiter.api.Test;
import org.lwjgl.util.tinyfd.TinyFileDialogs;

class ShareTest extends AtTheWorkbench {
    private IFavoriteShareGui openShare(UUID group, ItemStack onBench) {
        favorites.setActiveGroupId(group);
        open(onBench);
        click(panel, "gui.telnevan.favorite.share");
        return panel.getChildren(IFavoriteShareGui.class).get(0);
    }

    /** The export format is picked from the format button's list (once the last pick's list has faded, 100 ms). */
    private void format(IFavoriteShareGui share, String key) throws InterruptedException {
        // Sleeping 150 ms gives the previous pick's list time to fade out (100 ms) before the
        // format button is clicked again.
        Thread.sleep(150);
        click(share.getChildren(IFavoriteExportFormatButton.class).get(0));
        click(share, key);
    }

    private static String clipboard() {
        return Minecraft.m_91087_().f_91068_.m_90876_();
    }

    @Test
    void theItemIsExportedAsACodeATextOrAClickableChatLine() throws Exception {
        IFavoriteShareGui share = openShare(newGroup("sharing"), bow("shared"));
        // The default format copies the player's name, a fixed sentence and then the code. The
        // code holds only letters, digits, '_' and '-' after "HMF1:", and decoding it gives back
        // the stack's tag.
        click(share, "gui.telnevan.favorite.share_export");
        String text = clipboard();
        assertTrue(text.startsWith(client.m_36316_().getName() + " 向你分享了一个物品 HMF1:"));
        String code = text.substring(text.indexOf("HMF1:"));
        assertTrue(code.matches("HMF1:[A-Za-z0-9_-]+"));
        assertEquals("shared", FavoriteShareCodec.decode(code).m_41783_().m_128461_("id"));

        // code_only copies the bare code, identical to the one taken from the default text.
        format(share, "gui.telnevan.favorite.export_format.code_only");
        click(share, "gui.telnevan.favorite.share_export");
        assertEquals(code, clipboard());

        // clickable_share puts the code on the clipboard's last line and also sends the player a
        // chat line whose first part copies the code when clicked.
        format(share, "gui.telnevan.favorite.export_format.clickable_share");
        click(share, "gui.telnevan.favorite.share_export");
        assertTrue(clipboard().endsWith("点击复制分享码\n" + code));
        MutableComponent line = (MutableComponent) player.messages.get(player.messages.size() - 1);
        ClickEvent copy = ((MutableComponent) line.m_7360_().get(0)).m_7383_().m_131182_();
        assertEquals(code, copy.m_130623_());
    }

    @Test
    void aPastedCodeOrSharedTextIsImportedIntoTheGroupAsAnEqualStack() throws Exception {
        UUID group = newGroup("pasted");
        ItemStack sent = bow("from a friend");
        // The clipboard holds a full share sentence rather than a bare code; paste and import
        // still pull the code out of it, store a stack equal to the one sent and mark the entry's
        // source "share.code".
        Minecraft.m_91087_().f_91068_.m_90911_("Alex 向你分享了一个物品 " + FavoriteShareCodec.encode(sent));
        IFavoriteShareGui share = openShare(group, bow("bench"));
        click(share, "gui.telnevan.favorite.share_paste");
        click(share, "gui.telnevan.favorite.share_import");
        assertTrue(ItemStack.m_41728_(sent, favorites.getEntries(group).get(0).getStack()));
        assertEquals("share.code", favorites.getEntries(group).get(0).getSource());
    }

    @Test
    void aBadCodeImportsNothing() {
        UUID group = newGroup("bad code");
        IFavoriteShareGui share = openShare(group, bow("bench"));
        // Each of these inputs is refused and shows the invalid message: text with no prefix, a
        // bare prefix, characters outside the code's set, and a prefix followed by data that is
        // not a stack. Encoding an empty stack throws instead of producing a code.
        for (String bad : List.of("hello", "HMF1:", "HMF1:@@@", "HMF1:AAAA")) {
            Minecraft.m_91087_().f_91068_.m_90911_(bad);
            click(share, "gui.telnevan.favorite.share_paste");
            click(share, "gui.telnevan.favorite.share_import");
            assertNotNull(labelled(share, "gui.telnevan.favorite.share_invalid"), bad);
        }
        assertTrue(favorites.getEntries(group).isEmpty());
        assertThrows(IllegalArgumentException.class, () -> FavoriteShareCodec.encode(ItemStack.f_41583_));
    }

    @Test
    void aGroupIsWrittenToAJsonFileAndImportedAsANewGroup() throws Exception {
        UUID group = newGroup("bows: a/b");
        favorites.addToGroup(group, bow("g1"), "test");
        favorites.addToGroup(group, bow("g2"), "test");
        favorites.updateEntryCustomName(favorites.getEntries(group).get(1).getId(), "Second");
        // updateGroup sets the name and the default prefix, so the exported group carries "PvP" as
        // well as its name.
        favorites.updateGroup(group, "bows: a/b", "PvP");
        IFavoriteShareGui share = openShare(group, bow("bench"));
        Path file = FMLPaths.GAMEDIR.get().resolve("exported.json");
        TinyFileDialogs.picked = file.toString();
        click(share, "gui.telnevan.favorite.share_group_export");
        // The suggested file name is the group's name with ':' and '/' each replaced by '_' and
        // ".json" appended: "bows: a/b" becomes "bows_ a_b.json". The file is still written where
        // picked points.
        assertEquals(FMLPaths.GAMEDIR.get().resolve("bows_ a_b.json").toString(), TinyFileDialogs.offered);
        assertTrue(Files.isRegularFile(file));

        TinyFileDialogs.picked = file.toString();
        // Importing the same file creates a new group with its own id and copies the name, the
        // prefix, both entries in order and the custom name; the imported entries get the source
        // "group.json".
        click(share, "gui.telnevan.favorite.share_group_import");
        UUID imported = favorites.getActiveGroupId();
        assertNotEquals(group, imported);
        assertEquals("bows: a/b", favorites.getGroup(imported).orElseThrow().getName());
        assertEquals("PvP", favorites.getGroup(imported).orElseThrow().getDefaultPrefix());
        assertEquals(List.of("g1", "g2"), ids(imported));
        assertEquals("Second", favorites.getEntries(imported).get(1).getCustomName());
        assertEquals("group.json", favorites.getEntries(imported).get(0).getSource());

        int groups = favorites.getGroups().size();
        // Neither the import clicked without a fresh pick nor the import of a file that holds only
        // a name adds a group, and the second one shows the invalid-group message.
        click(share, "gui.telnevan.favorite.share_group_import");
        Files.writeString(file, "{\"name\": \"broken\"}");
        TinyFileDialogs.picked = file.toString();
        click(share, "gui.telnevan.favorite.share_group_import");
        assertEquals(groups, favorites.getGroups().size());
        assertNotNull(labelled(share, "gui.telnevan.favorite.share_group_invalid"));
    }
}
