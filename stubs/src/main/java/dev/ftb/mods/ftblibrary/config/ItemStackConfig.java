// Stand-in for FTB Library's ItemStackConfig: an item stack; a click opens the item picker.
package dev.ftb.mods.ftblibrary.config;

import dev.ftb.mods.ftblibrary.config.ui.SelectItemStackScreen;
import dev.ftb.mods.ftblibrary.ui.Widget;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Both constructor flags are ignored in this stub, unlike FTB Library, which keeps them for its
 * item picker.
 */
public class ItemStackConfig extends ConfigValue<ItemStack> {
    public ItemStackConfig(boolean singleItemOnly, boolean allowEmpty) {
        value = ItemStack.f_41583_;
    }

    @Override
    public Component getStringForGUI(ItemStack v) {
        return v.m_41619_() ? Component.m_237113_("") : v.m_41786_();
    }

    @Override
    public void onClicked(Widget clicked, MouseButton button, ConfigCallback callback) {
        new SelectItemStackScreen(this, callback).openGui();
    }
}
