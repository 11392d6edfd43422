/*
 * Contract for a custom element drawn on a quest chapter canvas in place of a ChapterImage. A type
 * claims images through matches, builds a runtime per image, draws from a RenderContext, and may
 * handle mouse presses and open an editor. Its menu item lets users create the element.
 */
package com.calvinix.client.common.element.canvas;

import dev.ftb.mods.ftblibrary.ui.ContextMenuItem;
import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.ChapterImage;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public interface ChapterCanvasElementType {
	String id();
	/**
	 * The registry picks the first type for which this returns true, so overlapping matches
	 * resolve by registration order.
	 */
	boolean matches(ChapterImage image);
	/**
	 * The default returns the shared EMPTY runtime, with -1 sizes and no tooltip.
	 */
	default ChapterCanvasElementRuntime createRuntime(ChapterImage image) {
		return ChapterCanvasElementRuntime.EMPTY;
	}
	void draw(RenderContext context);
	/**
	 * Returns true when the press was handled. The default handles nothing.
	 */
	default boolean handleMousePressed(MouseContext context) {
		return false;
	}
	default boolean blockInteractionWhileTaskOpen() {
		return false;
	}
	default boolean blockDefaultLeftClick() {
		return false;
	}
	/**
	 * The default for both this and alwaysVisible is true. A type must override them to opt out.
	 */
	default boolean bypassBoundsCulling() {
		return true;
	}
	default boolean alwaysVisible() {
		return true;
	}
	default boolean suppressAspectRatioWarning() {
		return false;
	}
	/**
	 * The default is null, meaning no title.
	 */
	default Component title(ChapterImage image) {
		return null;
	}
	void openEditor(ChapterImage image, Runnable onChanged);
	ContextMenuItem createMenuItem(CreationContext context);
	/**
	 * Carries the screen-space box and mouse position, the zoom, and whether a quest detail view
	 * is open. It also carries the mixin CallbackInfo from the draw hook.
	 */
	record RenderContext(ChapterImage image, ChapterCanvasElementRuntime runtime, GuiGraphics graphics, Theme theme, int x, int y, int width, int height, int mouseX, int mouseY, int zoom, boolean taskDetailOpen, CallbackInfo callback) {
	}
	/**
	 * elementX, elementY and elementHeight give the element's placement.
	 * ChapterImageButtonRenderer uses the same three values to turn the mouse position into local
	 * coordinates.
	 */
	record MouseContext(ChapterImage image, ChapterCanvasElementRuntime runtime, MouseButton button, int mouseX, int mouseY, int zoom, int elementX, int elementY, int elementHeight) {
	}
	/**
	 * Carries the screen and chapter where the element is being created, plus x and y coordinates
	 * as doubles.
	 */
	record CreationContext(QuestScreen screen, Chapter chapter, double x, double y) {
	}
}
