/*
 * Fluent setter contract, where T is the builder returned for chaining and D is the built object.
 */
package com.quanelix.questextra.builder;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public interface QuestObjectBaseImpl<T, D> {
    T withTitle(String title);
    T withIcon(ItemStack icon);
    T withTags(List<String> tags);
    D build();
}
