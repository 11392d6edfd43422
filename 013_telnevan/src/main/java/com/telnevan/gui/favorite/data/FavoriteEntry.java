/*
 * Immutable favorite record that pairs an item stack with a random id, an optional custom name, a
 * source tag and a creation time. Renaming goes through withCustomName, which returns a new entry
 * with the same id, source and time; that is how FavoriteGroup.replaceEntry swaps it in place.
 */
package com.telnevan.gui.favorite.data;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.world.item.ItemStack;

public final class FavoriteEntry {
    private final UUID id;
    private final String customName;
    private final String source;
    private final long createdAt;
    private final ItemStack stack;
    
    public FavoriteEntry(UUID id, String customName, String source, long createdAt, ItemStack stack) {
        this.id = Objects.requireNonNull(id);
        // Null name and source are stored as empty strings, so the getters never return null.
        this.customName = customName == null ? "" : customName;
        this.source = source == null ? "" : source;
        this.createdAt = createdAt;
        this.stack = stack.m_41777_();
    }
    
    public static FavoriteEntry create(ItemStack stack, String source) {
        return new FavoriteEntry(UUID.randomUUID(), "", source, System.currentTimeMillis(), stack);
    }
    
    public UUID getId() {
        return id;
    }
    
    public String getCustomName() {
        return customName;
    }
    
    public String getSource() {
        return source;
    }
    
    public long getCreatedAt() {
        return createdAt;
    }
    
    public ItemStack getStack() {
        return stack.m_41777_();
    }
    
    public String getDisplayName() {
        // A blank or whitespace-only custom name falls back to the text of the stack's m_41786_.
        return customName.isBlank() ? stack.m_41786_().getString() : customName;
    }
    
    public FavoriteEntry withCustomName(String customName) {
        return new FavoriteEntry(id, customName, source, createdAt, stack);
    }
}
