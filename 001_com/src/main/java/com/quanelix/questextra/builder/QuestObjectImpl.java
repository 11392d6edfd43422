/*
 * Same fluent contract as the base interface, with a disableToast setter added for objects that
 * take that flag.
 */
package com.quanelix.questextra.builder;

import java.util.List;

import net.minecraft.world.item.ItemStack;

public interface QuestObjectImpl<T, D> {
    T withTitle(String title);
    T withIcon(ItemStack icon);
    T withTags(List<String> tags);
    T disableToast(boolean disableToast);
    D build();
}
