/*
 * Declares the HpDzzlEvents group and its tetraWorkbenchCraft event, a common-side event whose
 * handlers can return a result.
 */
package com.sydaria.kubejs.event;

import dev.latvian.mods.kubejs.event.EventGroup;
import dev.latvian.mods.kubejs.event.EventHandler;

public interface HpDzzlEvents {

    EventGroup GROUP = EventGroup.of("HpDzzlEvents");

    EventHandler TETRA_WORKBENCH_CRAFT = GROUP.common("tetraWorkbenchCraft", () -> TetraWorkbenchCraftEventJS.class).hasResult();
}
