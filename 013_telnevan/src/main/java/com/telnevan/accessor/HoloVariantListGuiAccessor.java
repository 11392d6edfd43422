/*
 * Declares one onSelect callback that receives an IVariantFilter.
 */
package com.telnevan.accessor;

import com.telnevan.util.IVariantFilter;

public interface HoloVariantListGuiAccessor {
    void onSelect(IVariantFilter filter);
}
