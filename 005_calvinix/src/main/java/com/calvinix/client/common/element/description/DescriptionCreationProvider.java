/*
 * Supplies an extra context-menu entry for creating description markup. Returning null makes the
 * registry skip it.
 */
package com.calvinix.client.common.element.description;

import dev.ftb.mods.ftblibrary.ui.ContextMenuItem;
import dev.ftb.mods.ftblibrary.ui.Panel;

import java.util.function.Consumer;

@FunctionalInterface
public interface DescriptionCreationProvider {
	ContextMenuItem createMenuItem(Panel parent, Consumer<String> insertMarkup);
}
