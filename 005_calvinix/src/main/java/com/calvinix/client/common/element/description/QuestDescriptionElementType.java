/*
 * Contract for a custom element embedded in quest description text. A type parses markup
 * properties into a Component, and recognises its own ImageComponents through matches. It draws
 * them and may handle clicks, tooltips, sizing and an editor. Per-frame overlay hooks let a type
 * draw after the panel.
 */
package com.calvinix.client.common.element.description;

import dev.ftb.mods.ftblibrary.ui.ContextMenuItem;
import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftblibrary.util.TooltipList;
import dev.ftb.mods.ftblibrary.util.client.ImageComponent;
import dev.ftb.mods.ftbquests.client.gui.quests.ViewQuestPanel;
import dev.ftb.mods.ftbquests.quest.Quest;

import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public interface QuestDescriptionElementType {
	String id();
	/**
	 * Returning null declines the text, so the registry tries the next type.
	 */
	Component parse(String rawText, Map<String, String> properties);
	boolean matches(ImageComponent component);
	/**
	 * The registry uses the largest value across all types, so 0 never widens the quest view.
	 */
	default int requiredQuestWidth(Quest quest) {
		return 0;
	}
	/**
	 * The default handlers below all return false, and createCreationMenuItem returns null,
	 * meaning nothing handled or offered.
	 */
	boolean draw(DrawContext context);
	default boolean handleClick(ClickContext context) {
		return false;
	}
	default boolean updateDisplaySize(ImageComponent component) {
		return false;
	}
	default boolean addMouseOverText(ImageComponent component, TooltipList list) {
		return false;
	}
	void openEditor(Panel parent, ImageComponent component, Consumer<String> insertMarkup);
	default ContextMenuItem createCreationMenuItem(Panel parent, Consumer<String> insertMarkup) {
		return null;
	}
	default void beginOverlayFrame(ViewQuestPanel panel) {
	}
	default void drawDeferredOverlays(ViewQuestPanel panel) {
	}
	record DrawContext(ImageComponent component, GuiGraphics graphics, int x, int y, int width, int height, int mouseX, int mouseY, ViewQuestPanel panel) {
	}
	/**
	 * Carries the element's width, mouse position and x and y for the click.
	 */
	record ClickContext(ImageComponent component, int width, int mouseX, int mouseY, int x, int y) {
	}
}
