/*
 * Tests the workbench screen's additions: the favourites panel, dragging it, the areas reported to
 * JEI, and keeping the open slot across item changes. open builds the menu and screen as the game
 * does, makes the screen current and ticks it once. It then returns the root GUI element through
 * WorkbenchScreenAccessor. close clears the current screen after each test, so the next one starts
 * without it. Positions are checked relative to the screen's left and top.
 */
package com.telnevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.List;

import com.telnevan.accessor.WorkbenchScreenAccessor;
import com.telnevan.gui.favorite.widget.IWeaponFavoriteGui;
import com.telnevan.gui.mutil.HoloMaterial;
import com.telnevan.gui.mutil.HoloScroll;
import mezz.jei.library.runtime.JeiRuntime;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.Rect2i;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.lwjgl.glfw.GLFW;
import org.junit.jupiter.api.Test;
import se.mickelus.mutil.gui.GuiAttachment;
import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.blocks.workbench.WorkbenchContainer;
import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.blocks.workbench.gui.GuiInventoryInfo;
import se.mickelus.tetra.blocks.workbench.gui.GuiModuleList;
import se.mickelus.tetra.blocks.workbench.gui.GuiSlotDetail;
import se.mickelus.tetra.blocks.workbench.gui.WorkbenchScreen;
import se.mickelus.tetra.gui.HoneProgressGui;
import standin.Client;

class WorkbenchScreenTest extends TelnevanGame {
    private WorkbenchContainer menu;
    private WorkbenchScreen screen;

    /**
     * Writes an id and a stave module into the tag; the tests vary the two separately to tell an
     * edited item from another item.
     */
    private static ItemStack bow(String id, String stave) {
        ItemStack bow = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("tetra", "modular_bow")));
        bow.m_41784_().m_128359_("id", id);
        bow.m_41784_().m_128359_("bow/stave", stave);
        return bow;
    }

    /** As the game opens a workbench: its menu and screen, shown; the screen follows the workbench each client tick. */
    private GuiElement open(ItemStack item) {
        menu = new WorkbenchContainer(1, new WorkbenchTile(new BlockPos(0, 64, 0), null), client.m_150109_(), client);
        menu.f_38839_.get(0).m_5852_(item);
        screen = new WorkbenchScreen(menu, client.m_150109_(), Component.m_237113_("Workbench"));
        Minecraft.m_91087_().m_91152_(screen);
        // One tick lets the screen take up the item placed in the workbench before any element is
        // read.
        screen.m_86600_();
        return ((WorkbenchScreenAccessor) screen).get();
    }

    @AfterEach
    void close() {
        Minecraft.m_91087_().m_91152_(null);
    }

    @Test
    void theWorkbenchShowsTheFavouritesPanelOverItsSlotsAndTheJumpButtons() throws Exception {
        GuiElement root = open(bow("a", "bow/basic_stave"));
        IWeaponFavoriteGui panel = Gui.find(root, IWeaponFavoriteGui.class).get(0);
        // The panel sits 145 pixels left of and 14 above the screen's corner, outside the
        // container area.
        assertEquals(List.of(-145, -14), List.of(panel.getX(), panel.getY()));
        assertTrue(Gui.find(panel, GuiButton.class).stream().filter(button -> button.getText().equals("Add")).findFirst().orElseThrow().isEnabled());
        GuiInventoryInfo info = Gui.find(root, GuiInventoryInfo.class).get(0);
        assertEquals(1, Gui.find(info, HoloMaterial.class).size());
        assertEquals(1, Gui.find(info, HoloScroll.class).size());
        List<HoneProgressGui> hone = Gui.find(root, HoneProgressGui.class);
        assertEquals(1, hone.size());
        // There is one hone progress bar, anchored by its top centre at (30, 90).
        assertEquals(List.of(30, 90, GuiAttachment.topCenter), List.of(hone.get(0).getX(), hone.get(0).getY(), hone.get(0).getAttachmentAnchor()));
        // The container screen's hover check is protected, so it is called by reflection with the
        // region's x, y, width and height and the mouse's screen coordinates.
        Method hovering = AbstractContainerScreen.class.getDeclaredMethod("m_6774_", int.class, int.class, int.class, int.class, double.class, double.class);
        hovering.setAccessible(true);
        int left = screen.getGuiLeft(), top = screen.getGuiTop();
        // The point (left - 130, top - 5) lies inside the 18 by 18 region at (-140, -10), yet the
        // check returns false, since the favourites panel lies over it; the region at (100, 100)
        // with the mouse at (102, 102) is still reported as hovered.
        assertEquals(false, hovering.invoke(screen, -140, -10, 18, 18, left - 130.0, top - 5.0));
        assertEquals(true, hovering.invoke(screen, 100, 100, 18, 18, left + 102.0, top + 102.0));
    }

    @Test
    void draggingTheFavouritesHandleMovesThePanelUntilTheButtonIsReleased() {
        GuiElement root = open(bow("a", "bow/basic_stave"));
        IWeaponFavoriteGui panel = Gui.find(root, IWeaponFavoriteGui.class).get(0);
        // The mouse goes 6 pixels into the panel's top-left corner, on its handle; onMove takes
        // window pixels, so GUI coordinates are multiplied by the GUI scale.
        int scale = Client.GUI_SCALE, x = screen.getGuiLeft() - 145 + 6, y = screen.getGuiTop() - 14 + 6;
        Minecraft.m_91087_().f_91067_.onMove(x * scale, y * scale);
        // A frame is rendered between placing the mouse and pressing the button, as in the game.
        Client.render(0);
        Client.mouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS);
        Minecraft.m_91087_().f_91067_.onMove((x + 20) * scale, (y + 10) * scale);
        // A drag of (20, 10) moves the panel from (-145, -14) to (-125, -4), but never past the
        // screen's left or top edge, hence Math.max against -left and -top.
        List<Integer> moved = List.of(Math.max(-125, -screen.getGuiLeft()), Math.max(-4, -screen.getGuiTop())); // kept on screen
        assertEquals(moved, List.of(panel.getX(), panel.getY()));
        Client.mouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_RELEASE);
        // After release, moving another 20 pixels leaves the panel where it was.
        Minecraft.m_91087_().f_91067_.onMove((x + 40) * scale, (y + 10) * scale);
        assertEquals(moved, List.of(panel.getX(), panel.getY()));
    }

    @Test
    void jeiKeepsClearOfEveryVisibleWorkbenchElement() {
        GuiElement root = open(bow("a", "bow/basic_stave"));
        int left = screen.getGuiLeft(), top = screen.getGuiTop();
        List<Rect2i> areas = JeiRuntime.INSTANCE.getGuiExtraAreas(screen);
        IWeaponFavoriteGui panel = Gui.find(root, IWeaponFavoriteGui.class).get(0);
        // The areas must include one at the panel's corner with the panel's width, so JEI keeps
        // clear of it; on failure the message prints the areas.
        assertTrue(areas.stream().anyMatch(area -> area.m_110085_() == left - 145 && area.m_110086_() == top - 14
                && area.m_110090_() == panel.getWidth()), areas.toString());
        // Hidden, the panel reports no area at its corner.
        panel.setVisible(false);
        assertTrue(JeiRuntime.INSTANCE.getGuiExtraAreas(screen).stream().noneMatch(area -> area.m_110085_() == left - 145));
    }

    @Test
    void aModularItemWithTheSameIdKeepsTheChosenSlotAnotherOneDoesNot() {
        GuiElement root = open(bow("a", "bow/basic_stave"));
        GuiButton stave = Gui.find(Gui.find(root, GuiModuleList.class).get(0), GuiButton.class).get(0);
        // Clicking the first module button opens the stave's slot detail.
        Gui.click(root, stave);
        GuiSlotDetail detail = Gui.find(root, GuiSlotDetail.class).get(0);
        assertTrue(detail.isVisible());
        // The same id a with another stave counts as the same item, so after a tick the detail
        // stays open.
        menu.f_38839_.get(0).m_5852_(bow("a", "bow/other_stave"));
        screen.m_86600_();
        assertTrue(detail.isVisible());
        // Id b counts as another item, so the next tick closes the detail.
        menu.f_38839_.get(0).m_5852_(bow("b", "bow/other_stave"));
        screen.m_86600_();
        assertFalse(detail.isVisible());
    }
}
