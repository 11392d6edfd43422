// Stand-in for FTB Library's SelectItemStackScreen: the item picker. It shows the stacks of the player's inventory (with
// their data), then every registered item; a click on one picks it, Escape picks none. Either way it closes and tells the
// callback.
package dev.ftb.mods.ftblibrary.config.ui;

import java.util.ArrayList;
import java.util.List;

import dev.ftb.mods.ftblibrary.config.ConfigCallback;
import dev.ftb.mods.ftblibrary.config.ItemStackConfig;
import dev.ftb.mods.ftblibrary.icon.ItemIcon;
import dev.ftb.mods.ftblibrary.ui.BaseScreen;
import dev.ftb.mods.ftblibrary.ui.Button;
import dev.ftb.mods.ftblibrary.ui.input.Key;
import dev.ftb.mods.ftblibrary.ui.input.MouseButton;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.lwjgl.glfw.GLFW;

/**
 * Unlike FTB Library's picker, this stub has no search box. Every stack is laid out at once, 20 to
 * a row of 18-pixel cells, so stack 25 sits in the second row, sixth cell.
 */
public class SelectItemStackScreen extends BaseScreen {
    private final ItemStackConfig config;
    private final ConfigCallback callback;

    public SelectItemStackScreen(ItemStackConfig config, ConfigCallback callback) {
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void addWidgets() {
        List<ItemStack> stacks = new ArrayList<>();
        if (Minecraft.m_91087_().f_91074_ != null) {
            Minecraft.m_91087_().f_91074_.m_150109_().items.stream().filter(stack -> !stack.m_41619_()).forEach(stacks::add);
        }
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            ItemStack stack = new ItemStack(item);
            if (!stack.m_41619_()) stacks.add(stack);
        }
        for (int i = 0; i < stacks.size(); i++) {
            ItemStack stack = stacks.get(i);
            add(new Button(this, stack.m_41786_(), ItemIcon.getItemIcon(stack)) {
                @Override
                public void onClicked(MouseButton button) {
                    config.setValue(stack.m_41777_());
                    closeGui();
                    callback.save(true);
                }
            }.setPosAndSize(8 + i % 20 * 18, 8 + i / 20 * 18, 18, 18));
        }
    }

    @Override
    public boolean keyPressed(Key key) {
        if (!key.is(GLFW.GLFW_KEY_ESCAPE)) return super.keyPressed(key);
        closeGui();
        callback.save(false);
        return true;
    }
}
