package com.telnevan.gui.favorite;

import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.List;
import java.util.UUID;

import com.telnevan.accessor.WorkbenchScreenAccessor;
import com.telnevan.gui.favorite.data.FavoriteEntry;
import com.telnevan.gui.favorite.data.FavoritePanelState;
import com.telnevan.gui.favorite.widget.IWeaponFavoriteGui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.lwjgl.glfw.GLFW;
import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.tetra.blocks.workbench.WorkbenchContainer;
import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.blocks.workbench.gui.WorkbenchScreen;
import standin.Client;
import standin.Loader;

/**
 * Each test: the loaded game in a 1280x720 window and a player joined from the client; open() opens a workbench on
 * both sides, whose screen holds the favourites panel (in its default layout), and the tests click, type and drag on
 * it as a player does.
 */
abstract class AtTheWorkbench {
    static final WeaponFavoriteManager favorites = WeaponFavoriteManager.getInstance();
    static final Item BOW = start();

    protected ServerPlayer player;
    protected LocalPlayer client;
    protected WorkbenchTile tile;
    protected WorkbenchScreen screen;
    protected IWeaponFavoriteGui panel;
    /** The GUI tree the clicks go into and its place on the screen: the workbench screen's, or a holosphere page. */
    protected GuiElement root;
    protected int rootX;
    protected int rootY;

    private static Item start() {
        Loader.start();
        Client.resizeWindow(1280, 720);
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("tetra", "modular_bow"));
    }

    @BeforeEach
    void join() {
        player = new ServerPlayer(Loader.server, Loader.server.m_129783_());
        Loader.join(player);
        client = Minecraft.m_91087_().f_91074_;
        favorites.savePanelState("workbench", new FavoritePanelState(-145, -14, false, false));
    }

    @AfterEach
    void leave() {
        Minecraft.m_91087_().m_91152_(null);
        if (Loader.player != null) Loader.leave();
        favorites.savePanelState("workbench", new FavoritePanelState(-145, -14, false, false));
    }

    /** A new group of its own for the test, made the active one, so the panel opens on it. */
    protected static UUID newGroup(String name) {
        UUID group = favorites.createGroup(name);
        favorites.setActiveGroupId(group);
        return group;
    }

    /** As the game opens the workbench, with the stack already on it: the server's menu, the client's menu and screen. */
    protected void open(ItemStack onBench) {
        tile = new WorkbenchTile(new BlockPos(0, 64, 0), null);
        player.f_36096_ = new WorkbenchContainer(1, tile, player.m_150109_(), player);
        ((WorkbenchContainer) player.f_36096_).f_38839_.get(0).m_5852_(onBench);
        screen = new WorkbenchScreen(new WorkbenchContainer(1, tile, client.m_150109_(), client), client.m_150109_(), Component.m_237113_("Workbench"));
        Minecraft.m_91087_().m_91152_(screen);
        Loader.tick();
        root = ((WorkbenchScreenAccessor) screen).get();
        rootX = screen.getGuiLeft();
        rootY = screen.getGuiTop();
        panel = root.getChildren(IWeaponFavoriteGui.class).get(0);
    }

    /** A modular bow told apart from others by its tag's id. */
    protected static ItemStack bow(String id) {
        ItemStack stack = new ItemStack(BOW);
        stack.m_41784_().m_128359_("id", id);
        return stack;
    }

    protected static List<String> ids(UUID group) {
        return favorites.getEntries(group).stream().map(FavoriteEntry::getStack).map(stack -> stack.m_41783_().m_128461_("id")).toList();
    }

    /** The visible element labelled with the translation (a button, a list row, a popover's entry), first found under the scope. */
    protected static GuiElement labelled(GuiElement scope, String key) {
        String label = I18n.m_118938_(key);
        if (!scope.isVisible()) return null;
        for (GuiElement child : scope.getChildren()) {
            if (child instanceof GuiString string && child.isVisible() && label.equals(string.getString())) return scope;
        }
        for (GuiElement child : scope.getChildren()) {
            GuiElement found = labelled(child, key);
            if (found != null) return found;
        }
        return null;
    }

    protected static GuiButton button(GuiElement scope, String key) {
        Client.render(0);
        return (GuiButton) labelled(scope, key);
    }

    /** The element's top-left corner on the screen, in GUI units, or null while it is hidden. */
    protected int[] place(GuiElement target) {
        return place(root, rootX, rootY, target);
    }

    private static int[] place(GuiElement element, int refX, int refY, GuiElement target) {
        if (!element.isVisible()) return null;
        if (element == target) return new int[] {refX + element.getX(), refY + element.getY()};
        for (GuiElement child : element.getChildren()) {
            int childX = refX + element.getX() + GuiElement.getXOffset(element, child.getAttachmentAnchor()) - GuiElement.getXOffset(child, child.getAttachmentPoint());
            int childY = refY + element.getY() + GuiElement.getYOffset(element, child.getAttachmentAnchor()) - GuiElement.getYOffset(child, child.getAttachmentPoint());
            int[] found = place(child, childX, childY, target);
            if (found != null) return found;
        }
        return null;
    }

    /** A left click on the middle of the element. */
    protected void click(GuiElement target) {
        int[] at = place(target);
        assertNotNull(at, "not shown");
        clickAt(at[0] + target.getWidth() / 2, at[1] + target.getHeight() / 2);
    }

    protected void click(GuiElement scope, String key) {
        Client.render(0);
        GuiElement found = labelled(scope, key);
        assertNotNull(found, key);
        click(found);
    }

    /** The cursor moves to (x, y) in GUI units, a frame is drawn, and the left button is pressed and let go there. */
    protected static void clickAt(int x, int y) {
        moveTo(x, y);
        Client.mouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS);
        Client.mouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_RELEASE);
    }

    protected static void moveTo(int x, int y) {
        Minecraft.m_91087_().f_91067_.onMove(x * Client.GUI_SCALE, y * Client.GUI_SCALE);
        Client.render(0);
    }
}
