/*
 * Holds one variant filter: a function over outcome previews, a predicate over material stacks, a
 * translation key for its label and an index the filter manager sorts by.
 */
package com.telnevan.util;

import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.item.ItemStack;

import se.mickelus.tetra.module.schematic.OutcomePreview;

public class IVariantFilter {
    /**
     * Accepts every preview and stack; index 999 places it ahead of default-index filters in the
     * manager's descending sort.
     */
    public static IVariantFilter NONE = new IVariantFilter(OP -> true, stack -> true, "telnevan.filter.all", 999);
    public Function<OutcomePreview, Boolean> filterFun;
    public Predicate<ItemStack> materialFilterFun;
    public String name;
    public int index;

    public IVariantFilter(Function<OutcomePreview, Boolean> filterFun, String name) {
        // Shorter constructors default the material predicate to accept-all and the index to 0.
        this(filterFun, stack -> true, name, 0);
    }

    public IVariantFilter(Function<OutcomePreview, Boolean> filterFun, String name, int index) {
        this(filterFun, stack -> true, name, index);
    }

    public IVariantFilter(Function<OutcomePreview, Boolean> filterFun, Predicate<ItemStack> materialFilterFun,
            String name) {
        this(filterFun, materialFilterFun, name, 0);
    }

    public IVariantFilter(Function<OutcomePreview, Boolean> filterFun, Predicate<ItemStack> materialFilterFun,
            String name, int index) {
        this.filterFun = filterFun;
        this.materialFilterFun = materialFilterFun;
        this.name = name;
        this.index = index;
    }

    public boolean shouldShow(OutcomePreview data) {
        // A null Boolean from filterFun throws on unboxing.
        return filterFun.apply(data);
    }

    public boolean shouldShowMaterial(ItemStack itemStack) {
        return materialFilterFun.test(itemStack);
    }

    public String getName() {
        // Translated on each call, so the label follows the current language.
        return I18n.m_118938_(name);
    }
}
