/*
 * Pairs a predicate over OutcomePreview with a translation key and an integer sort index;
 * shouldShow applies the predicate and getName translates the key on each call.
 */
package com.bridalia.util;

import java.util.function.Function;

import net.minecraft.client.resources.language.I18n;

import se.mickelus.tetra.module.schematic.OutcomePreview;

public class IVariantFilter {
    /**
     * Accepts every preview; its index of 999 puts it ahead of index-0 filters when they are
     * sorted in descending order.
     */
    public static IVariantFilter NONE = new IVariantFilter((OP->true), "telnevan.filter.all", 999);

    public Function<OutcomePreview, Boolean> filterFun;
    public String name;
    public int index;

    public IVariantFilter(Function<OutcomePreview, Boolean> filterFn, String nameKey) {
        this(filterFn, nameKey, 0);
    }

    public IVariantFilter(Function<OutcomePreview, Boolean> filterFn, String nameKey, int index) {
        this.filterFun = filterFn;
        this.name = nameKey;
        this.index = index;
    }

    // 应用器
    public boolean shouldShow(OutcomePreview data) {
        return filterFun.apply(data);
    }

    // 获取本地化名称
    public String getName() {
        return I18n.m_118938_(name);
    }
}
