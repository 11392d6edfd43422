/*
 * Saves a favourite group as a pretty-printed UTF-8 JSON file and loads one back. write reduces
 * each entry to its custom name plus a share code from FavoriteShareCodec. read decodes the codes
 * back into stacks inside new FavoriteEntry objects. The private records are the JSON shape, so
 * their component names are the file's keys.
 */
package com.telnevan.gui.favorite.share;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telnevan.gui.favorite.data.FavoriteEntry;
import com.telnevan.gui.favorite.data.FavoriteGroup;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 收藏编组 JSON 文件: the group's name, prefix and entries, each entry's stack as a share code. Reading gives the
 * entries new ids; the importer sets their source and time.
 */
public final class FavoriteGroupJsonCodec {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private FavoriteGroupJsonCodec() {
    }

    public static void write(Path path, FavoriteGroup group, String prefix) throws IOException {
        List<StoredEntry> entries = new ArrayList<>();
        for (FavoriteEntry entry : group.getEntries()) {
            entries.add(new StoredEntry(entry.getCustomName(), FavoriteShareCodec.encode(entry.getStack())));
        }
        // Replaces any file already at path; the prefix comes from the caller, not from the group.
        Files.writeString(path, GSON.toJson(new StoredGroup(group.getName(), prefix, entries)), StandardCharsets.UTF_8);
    }

    public static ImportedGroup read(Path path) throws IOException {
        // Gson gives null for empty input, and a file without an entries key leaves entries null;
        // both are rejected as not a group file.
        StoredGroup stored = GSON.fromJson(Files.readString(path, StandardCharsets.UTF_8), StoredGroup.class);
        if (stored == null || stored.entries() == null) {
            throw new IOException("不是收藏编组文件：" + path);
        }
        List<FavoriteEntry> entries = new ArrayList<>();
        for (StoredEntry entry : stored.entries()) {
            // A random id per entry means importing the same file twice gives entries that do not
            // share ids.
            entries.add(new FavoriteEntry(UUID.randomUUID(), entry.customName(), "", 0L, FavoriteShareCodec.decode(entry.stack())));
        }
        // Name and prefix pass through as stored and are null if the file lacks them.
        return new ImportedGroup(stored.name(), stored.prefix(), entries);
    }

    public record ImportedGroup(String name, String prefix, List<FavoriteEntry> entries) {
    }

    private record StoredGroup(String name, String prefix, List<StoredEntry> entries) {
    }

    private record StoredEntry(String customName, String stack) {
    }
}
