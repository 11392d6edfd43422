/*
 * Describes per-element runtime data for a chapter canvas element: preferred size and optional
 * tooltip. Both sizes default to -1 and the tooltip defaults to none.
 */
package com.calvinix.client.common.element.canvas;

import dev.ftb.mods.ftblibrary.util.TooltipList;

public interface ChapterCanvasElementRuntime {
	static ChapterCanvasElementRuntime fixedSize(final int width, final int height) {
		return new ChapterCanvasElementRuntime.FixedSize(width, height);
	}
	/**
	 * An instance with every default: -1 sizes and no tooltip.
	 */
	ChapterCanvasElementRuntime EMPTY = new ChapterCanvasElementRuntime() {};
	default int preferredWidth() {
		return -1;
	}
	default int preferredHeight() {
		return -1;
	}
	default boolean hasTooltip() {
		return false;
	}
	default void addMouseOverText(final TooltipList list) {
	}
	/**
	 * The record's accessors implement preferredWidth and preferredHeight, so only the size
	 * differs from the defaults.
	 */
	record FixedSize(int preferredWidth, int preferredHeight) implements ChapterCanvasElementRuntime {
	}
}
