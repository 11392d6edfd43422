/*
 * Keeps the list of variant filters: the constructor registers the accept-all filter and one
 * filter per stage tag, and more can be added or removed by name. Each registration marks the list
 * for resorting, and getFilters sorts it by descending index only when marked, then returns it.
 */
package com.telnevan.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import se.mickelus.tetra.module.schematic.OutcomePreview;

public class IVariantFilterManager {
    public static final IVariantFilterManager INSTANCE = new IVariantFilterManager();

    public List<IVariantFilter> filters = new ArrayList<>();
    /**
     * Starts true so the first getFilters call sorts; only registration sets it again.
     */
    public boolean needReSortFilters = true;

    public IVariantFilterManager() {
        TagKey<Item> stage1 = ItemTags.create(new ResourceLocation("dzzl", "stage1"));
        TagKey<Item> stage2 = ItemTags.create(new ResourceLocation("dzzl", "stage2"));
        TagKey<Item> stage3 = ItemTags.create(new ResourceLocation("dzzl", "stage3"));

        // 注册过滤器
        registerFilter(IVariantFilter.NONE);
        // 阶段过滤
        registerStageFilter(stage1, "telnevan.filter.stage1");
        registerStageFilter(stage2, "telnevan.filter.stage2");
        registerStageFilter(stage3, "telnevan.filter.stage3");
    }

    public void removeFilter(String name) {
        // Removes every filter with that name and leaves the order and the resort flag unchanged.
        filters.removeIf(filter -> filter.name.equals(name));
    }

    public void registerFilter(IVariantFilter filter) {
        filters.add(filter);
        needReSortFilters = true;
    }

    public void registerFilter(Function<OutcomePreview, Boolean> filter, String name, int index) {
        registerFilter(new IVariantFilter(filter, name, index));
    }

    public void registerFilter(Function<OutcomePreview, Boolean> filter, String name) {
        registerFilter(filter, name, 0);
    }

    public void registerFilter(Function<OutcomePreview, Boolean> filter, Predicate<ItemStack> materialFilter,
            String name, int index) {
        registerFilter(new IVariantFilter(filter, materialFilter, name, index));
    }

    public void registerFilter(Function<OutcomePreview, Boolean> filter, Predicate<ItemStack> materialFilter,
            String name) {
        registerFilter(filter, materialFilter, name, 0);
    }

    /**
     * 注册阶段过滤器的辅助方法
     */
    private void registerStageFilter(TagKey<Item> stageTag, String nameKey) {
        // A preview passes when any non-empty material has the tag; a null materials array fails.
        Function<OutcomePreview, Boolean> filterFun = preview -> hasTaggedMaterial(preview, stageTag);
        // Same tag test applied to a single candidate material stack.
        Predicate<ItemStack> materialFilterFun = stack -> !stack.m_41619_() && stack.m_204117_(stageTag);
        registerFilter(filterFun, materialFilterFun, nameKey);
    }

    /**
     * 检查预览是否包含指定标签的材料
     */
    private boolean hasTaggedMaterial(OutcomePreview preview, TagKey<Item> tag) {
        if(preview.materials == null) return false;
        return Arrays.stream(preview.materials)
                .anyMatch(stack -> !stack.m_41619_() && stack.m_204117_(tag));
    }

    public List<IVariantFilter> getFilters() {
        if(needReSortFilters) {
            // Replaces the list with a new sorted one, so a list returned earlier no longer tracks
            // later registrations; the stream sort is stable, so equal indices keep registration
            // order, e.g. NONE at 999 stays ahead of the three stage filters at 0.
            filters = filters.stream().sorted((a, b) -> b.index - a.index).collect(Collectors.toList());
            needReSortFilters = false;
        }
        return filters;
    }
}
