/*
 * Root of the favorites data: ordered groups, panel states keyed by a source string, a
 * library-wide default prefix, and the schema version it was built with. The default group's id
 * comes from UUID.nameUUIDFromBytes on a constant string, so it is the same on every run.
 * getOrCreateDefaultGroup restores that group at the front when it is missing, and removeGroup
 * refuses to drop it. The constructor copies the collections it receives and the getters hand out
 * immutable copies, but the group objects inside are shared and mutable.
 */
package com.telnevan.gui.favorite.data;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class FavoriteLibrary {
    /**
     * createEmpty stamps this value; a library built through a constructor keeps whatever version
     * it was given.
     */
    public static final int SCHEMA_VERSION = 4;
    public static final UUID DEFAULT_GROUP_ID = UUID.nameUUIDFromBytes("telnevan:favorite/ungrouped".getBytes(StandardCharsets.UTF_8));
    private final int schemaVersion;
    private final List<FavoriteGroup> groups;
    private final Map<String, FavoritePanelState> panelStates;
    private String defaultPrefix;
    
    public FavoriteLibrary(int schemaVersion, List<FavoriteGroup> groups) {
        this(schemaVersion, "", groups);
    }

    public FavoriteLibrary(int schemaVersion, String defaultPrefix, List<FavoriteGroup> groups) {
        this(schemaVersion, defaultPrefix, groups, Map.of());
    }

    public FavoriteLibrary(int schemaVersion, String defaultPrefix, List<FavoriteGroup> groups, Map<String, FavoritePanelState> panelStates) {
        this.schemaVersion = schemaVersion;
        this.defaultPrefix = defaultPrefix == null ? "" : defaultPrefix;
        this.groups = new ArrayList<>(groups);
        // Copied into a HashMap so setPanelState can still write when the caller passed Map.of().
        this.panelStates = new HashMap<>(panelStates);
    }
    
    public static FavoriteLibrary createEmpty() {
        FavoriteGroup defaultGroup = new FavoriteGroup(DEFAULT_GROUP_ID, "未分组", "", "", null, false, List.of());
        return new FavoriteLibrary(SCHEMA_VERSION, List.of(defaultGroup));
    }
    
    public int getSchemaVersion() { return schemaVersion; }
    /**
     * The list is a snapshot, but its groups are the live objects, so editing them changes this
     * library.
     */
    public List<FavoriteGroup> getGroups() { return List.copyOf(groups); }
    public String getDefaultPrefix() { return defaultPrefix; }
    public void setDefaultPrefix(String defaultPrefix) { this.defaultPrefix = defaultPrefix == null ? "" : defaultPrefix; }
    /**
     * Returns null for a source that has no saved state.
     */
    public FavoritePanelState getPanelState(String source) { return panelStates.get(source); }
    public Map<String, FavoritePanelState> getPanelStates() { return Map.copyOf(panelStates); }
    public void setPanelState(String source, FavoritePanelState state) { panelStates.put(source, state); }
    
    public FavoriteGroup getOrCreateDefaultGroup() {
        return groups.stream()
            .filter(group -> DEFAULT_GROUP_ID.equals(group.getId()))
            .findFirst()
            .orElseGet(() -> {
                FavoriteGroup group = new FavoriteGroup(DEFAULT_GROUP_ID, "未分组", "", "", null, false, List.of());
                // Inserted at index 0 so the ungrouped group stays first; this read mutates the
                // list.
                groups.add(0, group);
                return group;
            });
    }
    
    public FavoriteGroup getGroup(UUID groupId) {
        // Returns null when no group has that id, including for a null id.
        return groups.stream().filter(group -> group.getId().equals(groupId)).findFirst().orElse(null);
    }
    
    public void addGroup(FavoriteGroup group) {
        // There is no duplicate-id check; new groups are appended after existing ones.
        groups.add(group);
    }
    
    public boolean removeGroup(UUID groupId) {
        // Always returns false for the default group's id, so the fallback target cannot be
        // removed.
        if (DEFAULT_GROUP_ID.equals(groupId)) return false;
        return groups.removeIf(group -> group.getId().equals(groupId));
    }
}
