/*
 * Collects quest description element types and separate creation providers, and fans calls out to
 * them. Three built-in types are registered at class load. registerParser installs a text parser
 * that asks each type in order for a component. The width, overlay and creation-menu methods
 * combine or visit every registered type in registration order.
 */
package com.calvinix.client.common.element.description;

import com.calvinix.client.jei.JeiDescriptionElementType;
import com.calvinix.client.mutil.modulelist.MutilPagedModuleListDescriptionElementType;
import com.calvinix.client.mutil.modulelist.module.MutilModuleListDescriptionElementType;

import dev.ftb.mods.ftblibrary.ui.ContextMenuItem;
import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftblibrary.util.client.ClientTextComponentUtils;
import dev.ftb.mods.ftblibrary.util.client.ImageComponent;
import dev.ftb.mods.ftbquests.client.gui.quests.ViewQuestPanel;
import dev.ftb.mods.ftbquests.quest.Quest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public final class QuestDescriptionElementRegistry {
	/**
	 * Order matters: find and parse both stop at the first type that accepts.
	 */
	private static final List<QuestDescriptionElementType> TYPES = new ArrayList<>();
	/**
	 * These providers add menu entries only; they never take part in parsing or drawing.
	 */
	private static final List<DescriptionCreationProvider> CREATION_PROVIDERS = new ArrayList<>();
	static {
		register(new JeiDescriptionElementType());
		register(new MutilModuleListDescriptionElementType());
		register(new MutilPagedModuleListDescriptionElementType());
	}
	private QuestDescriptionElementRegistry() {
	}
	public static void register(final QuestDescriptionElementType type) {
		TYPES.add(type);
	}
	public static List<QuestDescriptionElementType> types() {
		return Collections.unmodifiableList(TYPES);
	}
	public static void registerCreationProvider(final DescriptionCreationProvider provider) {
		CREATION_PROVIDERS.add(provider);
	}
	public static Optional<QuestDescriptionElementType> find(final ImageComponent component) {
		return TYPES.stream().filter(type -> type.matches(component)).findFirst();
	}
	public static void registerParser(final FMLClientSetupEvent event) {
		// The parser is added through the event's enqueueWork rather than directly in the event
		// handler.
		event.enqueueWork(() -> ClientTextComponentUtils.addCustomParser(QuestDescriptionElementRegistry::parse));
	}
	/**
	 * Returns the first non-null component from the types in order. It returns null when no type
	 * recognises the text.
	 */
	private static Component parse(final String rawText, final Map<String, String> properties) {
		for (final QuestDescriptionElementType type : TYPES) {
			final Component component = type.parse(rawText, properties);
			if (component != null) {
				return component;
			}
		}
		return null;
	}
	public static int requiredQuestWidth(final Quest quest) {
		// Takes the widest need across all types. For example, types returning 0, 240 and 180 give
		// 240. With no types it gives 0.
		return TYPES.stream().mapToInt(type -> type.requiredQuestWidth(quest)).max().orElse(0);
	}
	/**
	 * Visits every type in registration order. drawDeferredOverlays below does the same.
	 */
	public static void beginOverlayFrame(final ViewQuestPanel panel) {
		TYPES.forEach(type -> type.beginOverlayFrame(panel));
	}
	public static void drawDeferredOverlays(final ViewQuestPanel panel) {
		TYPES.forEach(type -> type.drawDeferredOverlays(panel));
	}
	/**
	 * Provider entries come before type entries, and null entries are dropped. If nothing remains,
	 * no menu opens.
	 */
	public static void openCreationMenu(final Panel panel, final Consumer<String> insertMarkup) {
		final List<ContextMenuItem> items = new ArrayList<>();
		for (final DescriptionCreationProvider provider : CREATION_PROVIDERS) {
			final var item = provider.createMenuItem(panel, insertMarkup);
			if (item != null) {
				items.add(item);
			}
		}
		for (final QuestDescriptionElementType type : TYPES) {
			final ContextMenuItem item = type.createCreationMenuItem(panel, insertMarkup);
			if (item != null) {
				items.add(item);
			}
		}
		if (!items.isEmpty()) {
			panel.getGui().openContextMenu(items);
		}
	}
}
