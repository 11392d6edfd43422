/*
 * Holds the list of variant filters, filled in advance with an accept-all filter and three filters
 * tied to the item tags dzzl:stage1, dzzl:stage2 and dzzl:stage3. Registering a filter appends it
 * and marks the list unsorted; getFilters sorts by descending index only when needed, before
 * returning the list.
 */
package com.bridalia.util;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import se.mickelus.tetra.module.schematic.OutcomePreview;

public class IVariantFilterManager {
    public static final IVariantFilterManager INSTANCE = new IVariantFilterManager();
    public List<com.telnevan.util.IVariantFilter> filters = new ArrayList<>();
    public boolean needReSortFilters = true;

    public IVariantFilterManager() {
        TagKey<Item> stage1 = ItemTags.create(new ResourceLocation("dzzl", "stage1"));
        TagKey<Item> stage2 = ItemTags.create(new ResourceLocation("dzzl", "stage2"));
        TagKey<Item> stage3 = ItemTags.create(new ResourceLocation("dzzl", "stage3"));

        registerFilter(com.telnevan.util.IVariantFilter.NONE); // 默认无过滤
        // Passes a preview when any of its material stacks has m_41619_() false and m_204117_(tag)
        // true; a preview with no materials fails. The stage2 and stage3 filters below repeat this
        // with their own tags.
        registerFilter(OP -> {
            for (ItemStack stack : OP.materials) {
                if (!stack.m_41619_() && stack.m_204117_(stage1)) return true;
            }
            return false;
        }, "telnevan.filter.stage1");
        registerFilter(OP -> {
            for (ItemStack stack : OP.materials) {
                if (!stack.m_41619_() && stack.m_204117_(stage2)) return true;
            }
            return false;
        }, "telnevan.filter.stage2");
        registerFilter(OP -> {
            for (ItemStack stack : OP.materials) {
                if (!stack.m_41619_() && stack.m_204117_(stage3)) return true;
            }
            return false;
        }, "telnevan.filter.stage3");

    }

    /**
     * Removes every filter with that name key. Removal leaves the order of the rest intact, so the
     * sort flag is not touched.
     */
    public void removeFilter(String name) {
        filters.removeIf(filter -> filter.name.equals(name));
    }

    public void registerFilter(com.telnevan.util.IVariantFilter filter) {
        filters.add(filter);
        needReSortFilters = true;
    }

    public void registerFilter(Function<OutcomePreview, Boolean> filter, String name, int index) {
        registerFilter(new com.telnevan.util.IVariantFilter(filter, name, index));
    }

    public void registerFilter(Function<OutcomePreview, Boolean> filter, String name) {
        registerFilter(filter, name, 0);
    }

    public List<com.telnevan.util.IVariantFilter> getFilters() {
        // The sort is stable, so filters with equal indexes keep their registration order: the
        // defaults become NONE (999), then stage1, stage2 and stage3 (all 0). The field is
        // replaced by a new list, so a list returned earlier is not updated.
        if (needReSortFilters) {
            filters = filters.stream()
                    .sorted((a, b) -> b.index - a.index)
                    .collect(Collectors.toList());
            needReSortFilters = false;
        }
        return filters;
    }
}
