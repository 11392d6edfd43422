/*
 * Opens the library's item-selection screen pre-filled with a stack and hands the result to a
 * callback. On cancel, the callback gets ItemStack.f_41583_ instead of the chosen value. The Panel
 * overload then also runs the parent GUI's run(), which the QuestScreen overload does not.
 */
package com.calvinix.client.common;

import dev.ftb.mods.ftblibrary.config.ItemStackConfig;
import dev.ftb.mods.ftblibrary.config.ui.SelectItemStackScreen;
import dev.ftb.mods.ftblibrary.ui.Panel;
import dev.ftb.mods.ftbquests.client.gui.quests.QuestScreen;

import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;

public final class ItemPickerOverlay {
	public static void open(final QuestScreen screen, final ItemStack currentStack, final Consumer<ItemStack> callback) {
		final ItemStackConfig config = new ItemStackConfig(false, false);
		config.setValue(currentStack);
		new SelectItemStackScreen(config, accepted -> callback.accept(accepted ? config.getValue() : ItemStack.f_41583_)).openGui();
	}
	public static void open(final Panel parent, final ItemStack currentStack, final Consumer<ItemStack> callback) {
		final ItemStackConfig config = new ItemStackConfig(false, false);
		config.setValue(currentStack);
		// Here the callback fires first and only then runs the parent GUI. The parent therefore
		// sees the value the callback has already applied.
		new SelectItemStackScreen(config, accepted -> {
			callback.accept(accepted ? config.getValue() : ItemStack.f_41583_);
			parent.getGui().run();
		}).openGui();
	}
	private ItemPickerOverlay() {
	}
}
