/*
 * Holds the client's single in-memory library of favorited modular weapons, sorted into groups,
 * and handles every read and change made to it. The public methods are synchronized. Through
 * ensureLoaded, the first call that needs data swaps the empty startup library for whatever
 * storage.load() returns. Each change increments a revision counter, and callers can poll it to
 * see that something changed. Changes stay in memory until save() writes the whole library; that
 * happens on logout and right after savePanelState. Several lookups send unknown or null group ids
 * to the fixed default (ungrouped) group.
 */
package com.telnevan.gui.favorite;

import com.telnevan.gui.favorite.data.FavoriteEntry;
import com.telnevan.gui.favorite.data.FavoriteGroup;
import com.telnevan.gui.favorite.data.FavoriteLibrary;
import com.telnevan.gui.favorite.data.FavoritePanelState;
import com.telnevan.gui.favorite.storage.FavoriteStorage;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.world.item.ItemStack;

import org.slf4j.Logger;

import se.mickelus.tetra.items.modular.IModularItem;

/**
 * 武器收藏夹管理器
 */
public final class WeaponFavoriteManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    /**
     * Eager singleton. The storage is fixed here, and the library stays the createEmpty
     * placeholder until the first load.
     */
    private static final WeaponFavoriteManager INSTANCE = new WeaponFavoriteManager(new FavoriteStorage());
    
    private final FavoriteStorage storage;
    private FavoriteLibrary library;
    private boolean loaded;
    /**
     * A change counter, not a dirty flag. It goes up on load and on each mutation and is never
     * reset, not even by save().
     */
    private int revision;
    /**
     * Kept in memory only. getActiveGroupId resets it whenever the group it names no longer
     * exists.
     */
    private UUID activeGroupId = FavoriteLibrary.DEFAULT_GROUP_ID;
    
    private WeaponFavoriteManager(FavoriteStorage storage) {
        this.storage = storage;
        this.library = FavoriteLibrary.createEmpty();
    }
    
    public static WeaponFavoriteManager getInstance() {
        return INSTANCE;
    }
    
    public synchronized List<FavoriteEntry> getUngroupedEntries() {
        ensureLoaded();
        // getOrCreateDefaultGroup may insert the default group if it is missing. The returned list
        // is an immutable snapshot, so edits must go through the manager.
        return library.getOrCreateDefaultGroup().getEntries();
    }
    
    public synchronized List<FavoriteGroup> getGroups() {
        ensureLoaded();
        return library.getGroups();
    }

    public synchronized String getDefaultPrefix() {
        ensureLoaded();
        return library.getDefaultPrefix();
    }

    public synchronized void updateDefaultPrefix(String defaultPrefix) {
        ensureLoaded();
        String normalized = normalize(defaultPrefix);
        // Trims the value (null becomes empty) and increments revision only when it actually
        // differs, so repeating the same value signals no change.
        if (!library.getDefaultPrefix().equals(normalized)) {
            library.setDefaultPrefix(normalized);
            revision++;
        }
    }
    
    public synchronized Optional<FavoriteGroup> getGroup(UUID groupId) {
        ensureLoaded();
        return Optional.ofNullable(library.getGroup(groupId));
    }
    
    public synchronized UUID getActiveGroupId() {
        ensureLoaded();
        // The group can vanish through deleteGroup or through a load that replaces the library;
        // falling back here keeps callers from holding a dangling id.
        if (library.getGroup(activeGroupId) == null) {
            activeGroupId = FavoriteLibrary.DEFAULT_GROUP_ID;
        }
        return activeGroupId;
    }
    
    public synchronized void setActiveGroupId(UUID groupId) {
        ensureLoaded();
        activeGroupId = groupId != null && library.getGroup(groupId) != null ? groupId : FavoriteLibrary.DEFAULT_GROUP_ID;
    }
    
    public synchronized List<FavoriteEntry> getEntries(UUID groupId) {
        ensureLoaded();
        FavoriteGroup group = library.getGroup(groupId);
        // An unknown id shows the ungrouped list. For example, a stale id after a group is deleted
        // lists the ungrouped entries.
        return group == null ? library.getOrCreateDefaultGroup().getEntries() : group.getEntries();
    }
    
    public synchronized Optional<FavoriteEntry> getEntry(UUID entryId) {
        ensureLoaded();
        // Linear scan over every group's entries; the first id match wins.
        return library.getGroups().stream()
            .flatMap(group -> group.getEntries().stream())
            .filter(entry -> entry.getId().equals(entryId))
            .findFirst();
    }
    
    public synchronized boolean addUngrouped(ItemStack stack, String source) {
        return addToGroup(FavoriteLibrary.DEFAULT_GROUP_ID, stack, source);
    }
    
    public synchronized boolean addToActiveGroup(ItemStack stack, String source) {
        return addToGroup(getActiveGroupId(), stack, source);
    }
    
    public synchronized boolean addToGroup(UUID groupId, ItemStack stack, String source) {
        ensureLoaded();
        // Returns false without touching the library when m_41619_ is true or m_41720_ is not an
        // IModularItem.
        if (stack.m_41619_() || !(stack.m_41720_() instanceof IModularItem)) return false;
        FavoriteGroup group = library.getGroup(groupId);
        if (group == null) {
            // An unknown group id silently lands in the default group, and the call still returns
            // true.
            group = library.getOrCreateDefaultGroup();
        }
        group.addEntry(FavoriteEntry.create(stack.m_41777_(), source));
        revision++;
        return true;
    }
    
    public synchronized UUID createGroup(String name, String defaultPrefix, String authorName, UUID authorUuid) {
        // The joined prefix becomes the library-wide default, so this group and later groups
        // inherit it. For example, " Mk " and "Red" give "Mk Red".
        updateDefaultPrefix(joinPrefix(defaultPrefix, authorName));
        return createGroup(name);
    }

    public synchronized UUID createGroup(String name) {
        ensureLoaded();
        String normalizedName = normalizeRequiredName(name);
        // A new group starts empty and uncollapsed, with no author, and copies the library's
        // current default prefix.
        FavoriteGroup group = new FavoriteGroup(UUID.randomUUID(), normalizedName, library.getDefaultPrefix(), "", null, false, List.of());
        library.addGroup(group);
        revision++;
        return group.getId();
    }
    
    public synchronized UUID createGroupFromStacks(String name, List<ItemStack> stacks, String source) {
        ensureLoaded();
        // Null entries are skipped along with rejected stacks. If nothing passes the filter, the
        // group is still created, just empty.
        List<FavoriteEntry> entries = stacks.stream()
                .filter(stack -> stack != null && !stack.m_41619_() && stack.m_41720_() instanceof IModularItem)
                .map(stack -> FavoriteEntry.create(stack.m_41777_(), source))
                .toList();
        FavoriteGroup group = new FavoriteGroup(UUID.randomUUID(), normalizeRequiredName(name), library.getDefaultPrefix(), "", null, false, entries);
        library.addGroup(group);
        revision++;
        return group.getId();
    }
    
    public synchronized boolean updateGroup(UUID groupId, String name, String defaultPrefix, String authorName, UUID authorUuid) {
        // Unlike createGroup, the joined prefix applies to this group only and leaves the library
        // default alone.
        return updateGroup(groupId, name, joinPrefix(defaultPrefix, authorName));
    }

    public synchronized boolean updateGroup(UUID groupId, String name, String defaultPrefix) {
        ensureLoaded();
        FavoriteGroup group = library.getGroup(groupId);
        if (group == null) return false;
        String normalizedName = normalizeRequiredName(name);
        // Author fields carry over unchanged. Revision goes up even when the name and prefix are
        // identical.
        group.updateMetadata(normalizedName, normalize(defaultPrefix), group.getAuthorName(), group.getAuthorUuid());
        revision++;
        return true;
    }

    public synchronized boolean updateGroup(UUID groupId, String name) {
        ensureLoaded();
        FavoriteGroup group = library.getGroup(groupId);
        if (group == null) {
            return false;
        }
        // Keeps the current prefix by passing it back through the three-argument form.
        return updateGroup(groupId, name, group.getDefaultPrefix());
    }
    
    public synchronized boolean deleteGroup(UUID groupId) {
        ensureLoaded();
        FavoriteGroup group = library.getGroup(groupId);
        // The default group cannot be deleted, because its fixed id is the fallback target
        // everywhere.
        if (group == null || FavoriteLibrary.DEFAULT_GROUP_ID.equals(groupId)) return false;
        FavoriteGroup defaultGroup = library.getOrCreateDefaultGroup();
        // Entries are appended to the default group in their existing order before removal, so
        // deleting a group loses no favorites.
        group.getEntries().forEach(defaultGroup::addEntry);
        if (!library.removeGroup(groupId)) return false;
        // Moves the active group to the default one so it never points at the removed group.
        if (groupId.equals(activeGroupId)) activeGroupId = FavoriteLibrary.DEFAULT_GROUP_ID;
        revision++;
        return true;
    }
    
    public synchronized UUID importGroup(String name, List<FavoriteEntry> importedEntries) {
        ensureLoaded();
        return importGroup(name, library.getDefaultPrefix(), importedEntries);
    }

    public synchronized UUID importGroup(String name, String defaultPrefix, List<FavoriteEntry> importedEntries) {
        ensureLoaded();
        // Each entry that passes gets a fresh id, the current time and source "group.json", and
        // keeps only its custom name and stack, so importing the same data twice produces distinct
        // entries.
        List<FavoriteEntry> entries = importedEntries.stream()
            .filter(entry -> entry != null && !entry.getStack().m_41619_() && entry.getStack().m_41720_() instanceof IModularItem)
            .map(entry -> new FavoriteEntry(UUID.randomUUID(), entry.getCustomName(), "group.json", System.currentTimeMillis(), entry.getStack()))
            .toList();
        FavoriteGroup group = new FavoriteGroup(UUID.randomUUID(), normalizeRequiredName(name), normalize(defaultPrefix), "", null, false, entries);
        library.addGroup(group);
        revision++;
        return group.getId();
    }
    
    public synchronized boolean remove(UUID entryId) {
        ensureLoaded();
        // Stops at the first group that held the id.
        for (FavoriteGroup group : library.getGroups()) {
            if (group.removeEntry(entryId)) {
                revision++;
                return true;
            }
        }
        return false;
    }
    
    public synchronized boolean updateEntryCustomName(UUID entryId, String customName) {
        ensureLoaded();
        for (FavoriteGroup group : library.getGroups()) {
            // getEntries returns a snapshot, so replacing an entry inside this loop does not
            // disturb the iteration.
            for (FavoriteEntry entry : group.getEntries()) {
                if (!entry.getId().equals(entryId)) continue;
                // withCustomName keeps the id, source and time. A blank name makes getDisplayName
                // fall back to the stack's own name.
                if (group.replaceEntry(entry.withCustomName(normalize(customName)))) {
                    revision++;
                    return true;
                }
                return false;
            }
        }
        return false;
    }
    
    public synchronized boolean save() {
        ensureLoaded();
        // A save before any load first loads from storage, so it writes back what was just read.
        try {
            storage.save(library);
            return true;
        } catch (IOException exception) {
            LOGGER.error("无法保存武器收藏夹：{}", storage.getFilePath(), exception);
            return false;
        }
    }
    
    public synchronized Optional<FavoritePanelState> getPanelState(String source) {
        ensureLoaded();
        return Optional.ofNullable(library.getPanelState(source));
    }
    
    public synchronized boolean savePanelState(String source, FavoritePanelState state) {
        ensureLoaded();
        library.setPanelState(source, state);
        revision++;
        // Unlike other changes, panel state goes to disk immediately, and the result is save()'s
        // result.
        return save();
    }
    
    public synchronized int getRevision() {
        ensureLoaded();
        return revision;
    }
    
    /**
     * Relies on the callers holding the monitor. Revision goes from 0 to 1 on load, so a view that
     * cached 0 refreshes after the first load.
     */
    private void ensureLoaded() {
        if (loaded) return;
        library = storage.load();
        loaded = true;
        revision++;
    }
    
    private String normalizeRequiredName(String value) {
        String normalized = normalize(value);
        // A null or blank name becomes the fixed placeholder "新编组".
        return normalized.isBlank() ? "新编组" : normalized;
    }
    
    private String normalize(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * Examples: (" Mk ", null) gives "Mk", ("", "Red") gives "Red", and ("Mk", "Red") gives "Mk
     * Red".
     */
    private String joinPrefix(String prefix, String author) {
        String normalizedPrefix = normalize(prefix);
        String normalizedAuthor = normalize(author);
        if (normalizedPrefix.isBlank()) {
            return normalizedAuthor;
        }
        return normalizedAuthor.isBlank() ? normalizedPrefix : normalizedPrefix + " " + normalizedAuthor;
    }
}
