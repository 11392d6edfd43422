/*
 * Routes quest chapter image drawing and clicks to the custom canvas element handlers. draw looks
 * up the element type for a ChapterImage and passes it all render inputs in one context.
 * handleJeiCategoryClick converts screen mouse coordinates into the element's unscaled local space
 * before passing the click to the JEI recipe list renderer.
 */
package com.calvinix.client.common;

import com.calvinix.client.common.element.canvas.ChapterCanvasElementRegistry;
import com.calvinix.client.common.element.canvas.ChapterCanvasElementRuntime;
import com.calvinix.client.common.element.canvas.ChapterCanvasElementType;
import com.calvinix.client.jei.JEIChapterCanvas;
import com.calvinix.client.jei.common.JeiDisplaySettings;
import com.calvinix.client.jei.render.JeiRecipeListRenderer;

import dev.ftb.mods.ftblibrary.ui.Theme;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;
import dev.ftb.mods.ftbquests.quest.ChapterImage;

import net.minecraft.client.gui.GuiGraphics;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class ChapterImageButtonRenderer {
	public static void draw(
			final ChapterImage chapterImage,
			final ChapterCanvasElementRuntime runtime,
			final GuiGraphics graphics,
			final Theme theme,
			final int x,
			final int y,
			final int width,
			final int height,
			final int mouseX,
			final int mouseY,
			final int zoom,
			final boolean taskDetailOpen,
			final CallbackInfo ci
	) {
		// If no registered type matches the image, nothing is drawn here. Otherwise the first
		// matching type in registration order draws it.
		ChapterCanvasElementRegistry.find(chapterImage).ifPresent(type -> type.draw(new ChapterCanvasElementType.RenderContext(chapterImage, runtime, graphics, theme, x, y, width, height, mouseX, mouseY, zoom, taskDetailOpen, ci)));
	}
	/**
	 * Returns false without doing anything when m_41619_ is true for the configured item.
	 * Otherwise the result is whatever the recipe list reports for the click.
	 */
	public static boolean handleJeiCategoryClick(final ChapterImage chapterImage, final int mouseX, final int mouseY, final int zoom, final int elementX, final int elementY, final int elementHeight) {
		final JeiDisplaySettings settings = JEIChapterCanvas.getDisplaySettings(chapterImage);
		if (settings.item().m_41619_()) {
			return false;
		}
		// Zoom 16 gives a scale of 1. Zoom 32 gives 2, so a mouse 100 px right of elementX maps to
		// local x 50.
		final float scale = zoom / 16F;
		final int localMouseX = (int) ((mouseX - elementX) / scale);
		// Local y is counted from the element's bottom edge rather than its top. Math.max keeps
		// the offset at least 1, so an element height of 0 still subtracts 1.
		final int localMouseY = (int) ((mouseY - elementY) / scale) - Math.max(1, elementHeight);
		return JeiRecipeListRenderer.handleCategoryClick(settings.item(), settings.displayMode(), settings.recipeTypeId(), chapterImage, settings.resolvedRecipeIndex(), settings.compactMode(), 320, localMouseX, localMouseY);
	}
	public static boolean isTaskDetailOpen(final Object gui) {
		// Returns true only on a QuestScreen that currently shows a quest. Any other object,
		// including null, fails the instanceof test and gives false.
		return gui instanceof QuestScreen questScreen && questScreen.getViewedQuest() != null;
	}
}
