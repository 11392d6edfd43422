/*
 * Persists a favorites library as a pretty-printed JSON file. It converts between the live
 * FavoriteLibrary model and the private Stored* classes, which mirror the JSON layout. save writes
 * the output of toStored to a sibling .tmp file and then moves it over the target, so a failed
 * write leaves the previous file in place. load reads the file back through fromStored, which
 * tolerates gaps: null groups and entries are skipped, and missing or malformed ids get fresh
 * random UUIDs. Any IO or runtime failure while loading is logged and produces an empty library
 * instead of an exception.
 */
package com.telnevan.gui.favorite.storage;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telnevan.gui.favorite.data.FavoriteEntry;
import com.telnevan.gui.favorite.data.FavoriteGroup;
import com.telnevan.gui.favorite.data.FavoriteLibrary;
import com.telnevan.gui.favorite.data.FavoritePanelState;
import com.mojang.logging.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.FMLPaths;

import org.slf4j.Logger;

public final class FavoriteStorage {
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * Target JSON file; the temporary file is created next to it, so the final move stays inside
     * one directory.
     */
    private final Path filePath;

    /**
     * The default file is telnevan/favorites/favorites.json under the Forge config directory.
     */
    public FavoriteStorage() {
        this(FMLPaths.CONFIGDIR.get().resolve("telnevan").resolve("favorites").resolve("favorites.json"));
    }

    /**
     * Package-private so code in this package can point the storage at a path other than the
     * config default.
     */
    FavoriteStorage(Path filePath) {
        this.filePath = filePath;
    }

    /**
     * A missing file, or a path that is not a regular file, returns an empty library without
     * logging; only a file that exists but fails to read is logged.
     */
    public FavoriteLibrary load() {
        if (!Files.isRegularFile(filePath)) {
            return FavoriteLibrary.createEmpty();
        }
        try (Reader reader = Files.newBufferedReader(filePath, StandardCharsets.UTF_8)) {
            // For an empty file or a literal JSON null, Gson returns null, which fromStored turns
            // into an empty library.
            StoredLibrary stored = GSON.fromJson(reader, StoredLibrary.class);
            return fromStored(stored);
        } catch (IOException | RuntimeException exception) {
            LOGGER.error("无法读取武器收藏夹文件：{}", filePath, exception);
            return FavoriteLibrary.createEmpty();
        }
    }

    /**
     * Unlike load, save lets every IOException reach the caller, including one raised by
     * encodeStack while converting entries.
     */
    public void save(FavoriteLibrary library) throws IOException {
        Files.createDirectories(filePath.getParent());
        // For favorites.json this yields favorites.json.tmp in the same directory.
        Path temporaryPath = filePath.resolveSibling(filePath.getFileName() + ".tmp");
        // Try-with-resources closes and flushes the writer before the move, so only complete
        // content replaces the old file; if serialization throws, the original file is untouched.
        try (Writer writer = Files.newBufferedWriter(temporaryPath, StandardCharsets.UTF_8)) {
            GSON.toJson(toStored(library), writer);
        }
        try {
            // Tries a single-step atomic replace first; when the file system refuses it, falls
            // back to a plain replacing move.
            Files.move(temporaryPath, filePath, StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
        } catch (AtomicMoveNotSupportedException exception) {
            Files.move(temporaryPath, filePath, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    public Path getFilePath() {
        return filePath;
    }

    /**
     * Always writes schema version 4. UUIDs are stored as strings and each item stack as a Base64
     * string from encodeStack.
     */
    private StoredLibrary toStored(FavoriteLibrary library) throws IOException {
        StoredLibrary stored = new StoredLibrary();
        stored.schemaVersion = 4;
        stored.defaultPrefix = library.getDefaultPrefix();
        stored.panelStates = new HashMap<>();
        library.getPanelStates().forEach((source, state) -> {
            StoredPanelState storedState = new StoredPanelState();
            storedState.x = state.x();
            storedState.y = state.y();
            storedState.simple = state.simple();
            storedState.fullyCollapsed = state.fullyCollapsed();
            stored.panelStates.put(source, storedState);
        });
        stored.groups = new ArrayList<>();
        for (FavoriteGroup group : library.getGroups()) {
            StoredGroup storedGroup = new StoredGroup();
            storedGroup.id = group.getId().toString();
            storedGroup.name = group.getName();
            storedGroup.defaultPrefix = group.getDefaultPrefix();
            storedGroup.authorName = group.getAuthorName();
            // A missing author UUID stays null, and Gson's default settings leave null fields out
            // of the output.
            storedGroup.authorUuid = group.getAuthorUuid() == null ? null : group.getAuthorUuid().toString();
            storedGroup.collapsed = group.isCollapsed();
            storedGroup.entries = new ArrayList<>();
            for (FavoriteEntry entry : group.getEntries()) {
                StoredEntry storedEntry = new StoredEntry();
                storedEntry.id = entry.getId().toString();
                storedEntry.customName = entry.getCustomName();
                storedEntry.source = entry.getSource();
                storedEntry.createdAt = entry.getCreatedAt();
                storedEntry.stack = encodeStack(entry.getStack());
                storedGroup.entries.add(storedEntry);
            }
            stored.groups.add(storedGroup);
        }
        return stored;
    }

    private FavoriteLibrary fromStored(@Nullable StoredLibrary stored) throws IOException {
        if (stored == null) {
            return FavoriteLibrary.createEmpty();
        }
        // Files written by a newer schema are rejected; load catches this IOException and returns
        // an empty library.
        if (stored.schemaVersion > 4) {
            throw new IOException("收藏夹文件版本高于当前支持版本：" + stored.schemaVersion);
        }
        List<FavoriteGroup> groups = new ArrayList<>();
        if (stored.groups != null) {
            for (StoredGroup storedGroup : stored.groups) {
                if (storedGroup == null) {
                    continue;
                }
                List<FavoriteEntry> entries = new ArrayList<>();
                if (storedGroup.entries != null) {
                    for (StoredEntry storedEntry : storedGroup.entries) {
                        FavoriteEntry entry = decodeEntry(storedEntry);
                        if (entry != null) {
                            entries.add(entry);
                        }
                    }
                }
                // A group whose stored id is missing or malformed gets a random UUID, which stays
                // the same only once save has written it.
                groups.add(new FavoriteGroup(
                        parseUuid(storedGroup.id, UUID.randomUUID()),
                        storedGroup.name,
                        storedGroup.defaultPrefix,
                        storedGroup.authorName,
                        parseNullableUuid(storedGroup.authorUuid),
                        storedGroup.collapsed,
                        entries));
            }
        }

        // Migration: when the top-level prefix is blank, the first group whose old prefix and
        // author join to something non-blank supplies it. For example, prefix "[A]" and author
        // "Bob" give "[A] Bob".
        String defaultPrefix = normalize(stored.defaultPrefix);
        if (defaultPrefix.isBlank() && stored.groups != null) {
            for (StoredGroup storedGroup : stored.groups) {
                if (storedGroup == null) {
                    continue;
                }
                String legacyPrefix = normalize(storedGroup.defaultPrefix);
                String legacyAuthor = normalize(storedGroup.authorName);
                String migratedPrefix = joinPrefix(legacyPrefix, legacyAuthor);
                if (!migratedPrefix.isBlank()) {
                    defaultPrefix = migratedPrefix;
                    break;
                }
            }
        }
        // For files of version 2 or lower, groups without their own prefix inherit the library
        // default computed above.
        if (stored.schemaVersion <= 2 && !defaultPrefix.isBlank()) {
            for (FavoriteGroup group : groups) {
                if (group.getDefaultPrefix().isBlank()) {
                    group.updateMetadata(group.getName(), defaultPrefix, group.getAuthorName(), group.getAuthorUuid());
                }
            }
        }

        // Panel states with a null or blank key, or a null value, are dropped.
        Map<String, FavoritePanelState> panelStates = new HashMap<>();
        if (stored.panelStates != null) {
            stored.panelStates.forEach((source, state) -> {
                if (source != null && !source.isBlank() && state != null) {
                    panelStates.put(source, new FavoritePanelState(state.x, state.y, state.simple, state.fullyCollapsed));
                }
            });
        }
        // The version is fixed at 4 regardless of the file's version, so the next save writes the
        // current schema.
        FavoriteLibrary library = new FavoriteLibrary(
                4,
                defaultPrefix,
                groups,
            panelStates);
        // Called only for its side effect on the library; the returned group is discarded.
        library.getOrCreateDefaultGroup();
        return library;
    }

    @Nullable
    private FavoriteEntry decodeEntry(@Nullable StoredEntry storedEntry) {
        // Entries without stack data are returned as null, and the caller's loop skips nulls.
        if (storedEntry == null || storedEntry.stack == null || storedEntry.stack.isBlank()) {
            return null;
        }
        try {
            ItemStack stack = decodeStack(storedEntry.stack);
            // A decoded stack for which m_41619_ returns true is dropped as well.
            if (stack.m_41619_()) {
                return null;
            }
            return new FavoriteEntry(
                    parseUuid(storedEntry.id, UUID.randomUUID()),
                    storedEntry.customName,
                    storedEntry.source,
                    storedEntry.createdAt,
                    stack);
        } catch (IOException | IllegalArgumentException exception) {
            LOGGER.warn("跳过无法解析的武器收藏项", exception);
            return null;
        }
    }

    /**
     * Serializes the stack into a fresh CompoundTag with m_41739_, writes it to bytes with
     * NbtIo.m_128947_, and Base64-encodes the bytes so they fit in a JSON string. decodeStack must
     * use the matching read (m_128939_) for the two to round-trip.
     */
    private String encodeStack(ItemStack stack) throws IOException {
        CompoundTag tag = stack.m_41739_(new CompoundTag());
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        NbtIo.m_128947_(tag, output);
        return Base64.getEncoder().encodeToString(output.toByteArray());
    }

    private ItemStack decodeStack(String encodedStack) throws IOException {
        byte[] compressed = Base64.getDecoder().decode(encodedStack);
        CompoundTag tag = NbtIo.m_128939_(new ByteArrayInputStream(compressed));
        return ItemStack.m_41712_(tag);
    }

    private UUID parseUuid(@Nullable String value, UUID fallback) {
        UUID parsed = parseNullableUuid(value);
        return parsed == null ? fallback : parsed;
    }

    private String normalize(@Nullable String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * Joins with a single space, e.g. ("[A]", "Bob") gives "[A] Bob"; if either part is blank, the
     * other is returned alone, and two blanks give "".
     */
    private String joinPrefix(String prefix, String author) {
        if (prefix.isBlank()) return author;
        return author.isBlank() ? prefix : prefix + " " + author;
    }

    /**
     * Returns null for null, blank or malformed input and never throws.
     */
    @Nullable
    private UUID parseNullableUuid(@Nullable String value) {
        if (value == null || value.isBlank()) {
            return null;
        }
        try {
            return UUID.fromString(value);
        } catch (IllegalArgumentException exception) {
            return null;
        }
    }

    /**
     * Field names are the JSON keys, so renaming one breaks existing files. Keys absent from the
     * file keep Java defaults: a missing schemaVersion reads as 0, which counts as at most 2 and
     * triggers the legacy prefix migration.
     */
    private static final class StoredLibrary {
        private int schemaVersion;
        private String defaultPrefix;
        private Map<String, StoredPanelState> panelStates;
        private List<StoredGroup> groups;
    }

    /**
     * Absent keys read as 0 or false.
     */
    private static final class StoredPanelState {
        private int x;
        private int y;
        private boolean simple;
        private boolean fullyCollapsed;
    }

    private static final class StoredGroup {
        private String id;
        private String name;
        private String defaultPrefix;
        private String authorName;
        private String authorUuid;
        private boolean collapsed;
        private List<StoredEntry> entries;
    }

    private static final class StoredEntry {
        private String id;
        private String customName;
        private String source;
        private long createdAt;
        private String stack;
    }
}
