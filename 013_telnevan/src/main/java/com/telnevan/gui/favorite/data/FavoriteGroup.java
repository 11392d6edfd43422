/*
 * Mutable named group of favorite entries that also carries a prefix, an optional author and a
 * collapsed flag. The entry list belongs to the group: the constructor copies the given list into
 * a new ArrayList, and getEntries hands out an immutable List.copyOf snapshot. Entries therefore
 * change only through addEntry, removeEntry and replaceEntry, each of which matches entries by id.
 * Null strings are stored as empty in both the constructor and updateMetadata, while authorUuid
 * may stay null.
 */
package com.telnevan.gui.favorite.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nullable;

public final class FavoriteGroup {
    private final UUID id;
    private String name;
    private String defaultPrefix;
    private String authorName;
    @Nullable
    private UUID authorUuid;
    private boolean collapsed;
    private final List<FavoriteEntry> entries;
    
    public FavoriteGroup(UUID id, String name, String defaultPrefix, String authorName, @Nullable UUID authorUuid, boolean collapsed, List<FavoriteEntry> entries) {
        this.id = Objects.requireNonNull(id);
        this.name = name == null ? "" : name;
        this.defaultPrefix = defaultPrefix == null ? "" : defaultPrefix;
        this.authorName = authorName == null ? "" : authorName;
        this.authorUuid = authorUuid;
        this.collapsed = collapsed;
        this.entries = new ArrayList<>(entries);
    }
    
    public UUID getId() { return id; }
    public String getName() { return name; }
    public String getDefaultPrefix() { return defaultPrefix; }
    public String getAuthorName() { return authorName; }
    @Nullable public UUID getAuthorUuid() { return authorUuid; }
    public boolean isCollapsed() { return collapsed; }
    public List<FavoriteEntry> getEntries() { return List.copyOf(entries); }
    
    public void addEntry(FavoriteEntry entry) {
        // There is no id check, so adding an entry whose id already exists keeps both.
        entries.add(Objects.requireNonNull(entry));
    }
    
    public boolean removeEntry(UUID entryId) {
        // Drops every entry with that id and returns true if at least one was removed.
        return entries.removeIf(entry -> entry.getId().equals(entryId));
    }
    
    public boolean replaceEntry(FavoriteEntry replacement) {
        // Only the first entry with a matching id is replaced, and its position is kept; returns
        // false when no entry matches.
        for (int index = 0; index < entries.size(); index++) {
            if (entries.get(index).getId().equals(replacement.getId())) {
                entries.set(index, Objects.requireNonNull(replacement));
                return true;
            }
        }
        return false;
    }
    
    public void updateMetadata(String name, String defaultPrefix, String authorName, @Nullable UUID authorUuid) {
        this.name = name == null ? "" : name;
        this.defaultPrefix = defaultPrefix == null ? "" : defaultPrefix;
        this.authorName = authorName == null ? "" : authorName;
        // Passing null clears the author id.
        this.authorUuid = authorUuid;
    }
    
    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }
}
