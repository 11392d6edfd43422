/*
 * Declares one no-argument callOnMaterialsSelect method with no return value.
 */
package com.telnevan.accessor;

public interface HoloCraftRootGuiAccessor {
    void callOnMaterialsSelect();
}
