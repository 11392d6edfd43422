package com.bridalia;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.lwjgl.glfw.GLFW;
import se.mickelus.tetra.blocks.workbench.WorkbenchContainer;
import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.blocks.workbench.gui.WorkbenchScreen;
import se.mickelus.tetra.items.modular.IModularItem;
import standin.Client;
import standin.Loader;

/** Each test: the loaded game and a player joined from the client; open() opens a workbench on both sides. */
abstract class AtTheWorkbench {
    static final Item SWORD = modularItem();

    protected ServerPlayer player;
    protected LocalPlayer client;
    protected WorkbenchTile tile;
    protected WorkbenchContainer menu;
    protected WorkbenchContainer clientMenu;
    protected WorkbenchScreen screen;

    private static Item modularItem() {
        Loader.start();
        Item item = new ModularTestItem();
        ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).register(new ResourceLocation("tetra", "modular_sword"), item);
        return item;
    }

    @BeforeEach
    void join() {
        player = new ServerPlayer(Loader.server, Loader.server.m_129783_());
        Loader.join(player);
        client = Minecraft.m_91087_().f_91074_;
    }

    @AfterEach
    void leave() {
        Minecraft.m_91087_().m_91152_(null);
        Loader.leave();
    }

    /** As the game opens a menu: the server's menu for its player, the client's menu and screen for the client's. */
    protected void open() {
        tile = new WorkbenchTile(new BlockPos(0, 64, 0), null);
        menu = new WorkbenchContainer(1, tile, player.m_150109_(), player);
        player.f_36096_ = menu;
        clientMenu = new WorkbenchContainer(1, tile, client.m_150109_(), client);
        screen = new WorkbenchScreen(clientMenu, client.m_150109_(), Component.m_237113_("Workbench"));
        Minecraft.m_91087_().m_91152_(screen);
    }

    /** The cursor moves to (x, y) in GUI units on the screen, a frame is drawn, and the left button is pressed there. */
    protected static void click(int x, int y) {
        Minecraft.m_91087_().f_91067_.onMove(x * Client.GUI_SCALE, y * Client.GUI_SCALE);
        Client.render(0);
        Client.mouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS);
    }

    protected static ItemStack sword() {
        return new ItemStack(SWORD);
    }

    static class ModularTestItem extends Item implements IModularItem {
        ModularTestItem() {
            super(new Item.Properties());
        }
    }
}
