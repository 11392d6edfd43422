/*
 * Contract through which the workbench screen mixin reads and flips the slot-visibility flag that
 * WorkbenchContainerMixin keeps.
 */
package com.bridalia.accessor;

public interface WorkbenchContainerAccessor {
    void setSlotActive(boolean active);
    boolean isSlotsActive();
}
