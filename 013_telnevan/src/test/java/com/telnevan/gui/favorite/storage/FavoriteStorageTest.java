/*
 * Tests FavoriteStorage by itself against a file in a temporary folder, with only the loader
 * started and no player or screen. One test saves a library with a group, a renamed entry and a
 * panel layout and loads it back. The others write broken, too new, partly bad or older-schema
 * JSON by hand and check what load recovers.
 */
package com.telnevan.gui.favorite.storage;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.telnevan.gui.favorite.data.FavoriteEntry;
import com.telnevan.gui.favorite.data.FavoriteGroup;
import com.telnevan.gui.favorite.data.FavoriteLibrary;
import com.telnevan.gui.favorite.data.FavoritePanelState;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Loader;

/** The favourites file: what is saved loads back, and a damaged or newer file loads as much as it safely can. */
class FavoriteStorageTest {
    /**
     * JUnit gives each test a fresh empty folder, so no test sees a file left by another.
     */
    @TempDir
    Path folder;

    @BeforeAll
    static void start() {
        Loader.start();
    }

    private static ItemStack bow(String id) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("tetra", "modular_bow")));
        stack.m_41784_().m_128359_("id", id);
        return stack;
    }

    @Test
    void twoItemsOfAGroupAndAPanelLayoutLoadBack() throws Exception {
        FavoriteStorage storage = new FavoriteStorage(folder.resolve("favorites.json"));
        FavoriteGroup group = new FavoriteGroup(UUID.randomUUID(), "Raid", "PvP", "", null, false,
                List.of(FavoriteEntry.create(bow("a"), "workbench"), FavoriteEntry.create(bow("b"), "workbench").withCustomName("B")));
        // The library takes the schema version, a default prefix, its groups and the panel layouts
        // keyed by screen.
        storage.save(new FavoriteLibrary(4, "PvP", List.of(group), Map.of("workbench", new FavoritePanelState(3, 4, true, false))));

        FavoriteLibrary loaded = storage.load();
        FavoriteGroup back = loaded.getGroup(group.getId());
        assertEquals("Raid", back.getName());
        assertEquals(List.of("a", "b"), back.getEntries().stream().map(e -> e.getStack().m_41783_().m_128461_("id")).toList());
        assertEquals("B", back.getEntries().get(1).getCustomName());
        assertEquals(new FavoritePanelState(3, 4, true, false), loaded.getPanelState("workbench"));
        // The default group is present after loading even though it was never saved.
        assertNotNull(loaded.getGroup(FavoriteLibrary.DEFAULT_GROUP_ID));
    }

    @Test
    void aCorruptOrNewerFileLoadsEmptyAndABadEntryIsSkipped() throws Exception {
        Path file = folder.resolve("favorites.json");
        FavoriteStorage storage = new FavoriteStorage(file);
        Files.writeString(file, "{ not json");
        // Text that does not parse, and a file with schemaVersion 5, both load as a library
        // holding only the default group.
        assertEquals(1, storage.load().getGroups().size());
        Files.writeString(file, "{\"schemaVersion\": 5, \"groups\": [{\"name\": \"future\"}]}");
        assertEquals(1, storage.load().getGroups().size());

        storage.save(new FavoriteLibrary(4, List.of(new FavoriteGroup(UUID.randomUUID(), "g", "", "", null, false,
                List.of(FavoriteEntry.create(bow("good"), "t"))))));
        // An entry whose stack cannot be read and a null entry are inserted ahead of the good
        // entry; load skips both and keeps only "good".
        Files.writeString(file, Files.readString(file).replace("\"entries\": [", "\"entries\": [{\"id\": \"x\", \"stack\": \"%%%\"}, null,"));
        FavoriteGroup loaded = storage.load().getGroups().stream().filter(g -> g.getName().equals("g")).findFirst().orElseThrow();
        assertEquals(1, loaded.getEntries().size());
    }

    @Test
    void anOldFileGivesItsPrefixToTheLibraryAndToGroupsWithout() throws Exception {
        Path file = folder.resolve("favorites.json");
        // In the schema-2 file the first group's prefix "Sir" and author "Ann" become the library
        // prefix "Sir Ann". The groups load as the default group with an empty prefix, "old"
        // keeping "Sir", and "bare", which had none, taking "Sir Ann".
        Files.writeString(file, "{\"schemaVersion\": 2, \"groups\": [{\"name\": \"old\", \"defaultPrefix\": \"Sir\", \"authorName\": \"Ann\"},"
                + " {\"name\": \"bare\"}]}");
        FavoriteLibrary loaded = new FavoriteStorage(file).load();
        assertEquals("Sir Ann", loaded.getDefaultPrefix());
        assertEquals(List.of("", "Sir", "Sir Ann"), loaded.getGroups().stream().map(FavoriteGroup::getDefaultPrefix).toList());
    }
}
