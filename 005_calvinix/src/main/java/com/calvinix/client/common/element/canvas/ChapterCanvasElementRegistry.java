/*
 * Holds the ordered list of chapter canvas element types, filled with three built-in types at
 * class load. find returns the first type whose matches accepts an image, so registration order
 * decides priority. Types added later through register come after the built-ins.
 */
package com.calvinix.client.common.element.canvas;

import com.calvinix.client.jei.JeiCanvasElementType;
import com.calvinix.client.mutil.holo.MutilCanvasElementType;
import com.calvinix.client.mutil.modulelist.module.MutilModuleListElementType;

import dev.ftb.mods.ftblibrary.ui.ContextMenuItem;
import dev.ftb.mods.ftbquests.quest.ChapterImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public final class ChapterCanvasElementRegistry {
	private static final List<ChapterCanvasElementType> TYPES = new ArrayList<>();
	static {
		register(new MutilCanvasElementType());
		register(new MutilModuleListElementType());
		register(new JeiCanvasElementType());
	}
	private ChapterCanvasElementRegistry() {
	}
	public static void register(final ChapterCanvasElementType type) {
		TYPES.add(type);
	}
	public static List<ChapterCanvasElementType> types() {
		// A read-only view over the live list, so later registrations still show through it.
		return Collections.unmodifiableList(TYPES);
	}
	public static Optional<ChapterCanvasElementType> find(final ChapterImage image) {
		return TYPES.stream().filter(type -> type.matches(image)).findFirst();
	}
	public static void addCreationItems(final List<ContextMenuItem> menu, final ChapterCanvasElementType.CreationContext context) {
		// Adds one creation menu entry per registered type, in registration order.
		TYPES.stream().map(type -> type.createMenuItem(context)).forEach(menu::add);
	}
}
