/*
 * Opens a workbench screen and clicks its holosphere buttons as a real mouse would: scaled cursor
 * coordinates, a render pass, then a button press. Each jump expects the holosphere on the right
 * page. Closing it with E followed by one loader tick must bring back the same workbench screen
 * instance. The last test presses R over a variant's material before closing, to check that this
 * key handling leaves the return path working.
 */
package com.telnevan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telnevan.accessor.WorkbenchScreenAccessor;
import com.telnevan.gui.mutil.HoloMaterial;
import com.telnevan.gui.mutil.HoloScroll;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.blocks.workbench.WorkbenchContainer;
import se.mickelus.tetra.blocks.workbench.WorkbenchTile;
import se.mickelus.tetra.blocks.workbench.gui.WorkbenchScreen;
import se.mickelus.tetra.items.modular.impl.holo.HoloPage;
import se.mickelus.tetra.items.modular.impl.holo.gui.HoloGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloCraftRootGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloVariantItemGui;
import standin.Client;
import standin.Loader;

class JumpButtonTest extends AtTheHolosphere {
    private WorkbenchScreen screen;

    @BeforeEach
    void openWorkbench() {
        WorkbenchContainer menu = new WorkbenchContainer(1, new WorkbenchTile(new BlockPos(0, 64, 0), null), client.m_150109_(), client);
        screen = new WorkbenchScreen(menu, client.m_150109_(), Component.m_237113_("Workbench"));
        Minecraft.m_91087_().m_91152_(screen);
    }

    /** The mouse clicks the workbench element; the holosphere opens; E closes it and, a tick later, the workbench is back. */
    private HoloGui jumpWith(Class<? extends GuiElement> button) {
        // Gets the workbench's element tree through the accessor. Gui.at gives positions relative
        // to that root, so the screen's gui left and top are added below.
        GuiElement root = ((WorkbenchScreenAccessor) screen).get();
        int[] at = Gui.at(root, Gui.find(root, button).get(0)).orElseThrow();
        // Places the cursor one pixel inside the button's corner, in window pixels. For example,
        // with gui left 100, x 20 and a scale of 2, the cursor x is (100 + 20 + 1) * 2 = 242.
        Minecraft.m_91087_().f_91067_.onMove((screen.getGuiLeft() + at[0] + 1) * Client.GUI_SCALE, (screen.getGuiTop() + at[1] + 1) * Client.GUI_SCALE);
        // Renders once between the move and the press, as a frame would.
        Client.render(0);
        Client.mouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS);
        assertTrue(Minecraft.m_91087_().f_91080_ instanceof HoloGui);
        return (HoloGui) Minecraft.m_91087_().f_91080_;
    }

    private void closeWithTheInventoryKey() {
        // Sends both press and release. The workbench is expected back only after one loader tick,
        // not right after the key.
        Client.key(GLFW.GLFW_KEY_E, GLFW.GLFW_PRESS);
        Client.key(GLFW.GLFW_KEY_E, GLFW.GLFW_RELEASE);
        Loader.tick();
        assertSame(screen, Minecraft.m_91087_().f_91080_);
    }

    @Test
    void theMaterialButtonOpensTheMaterialsOverviewAndReturns() {
        HoloGui holo = jumpWith(HoloMaterial.class);
        assertEquals(HoloPage.craft, holo.getCurrentPage());
        // The material button opens the craft page with its materials view showing, not a plain
        // craft page.
        assertTrue(((HoloCraftRootGui) holo.getPage(HoloPage.craft)).isShowingMaterials());
        closeWithTheInventoryKey();
    }

    @Test
    void theScrollButtonOpensTheScrollPageAndReturns() {
        HoloGui holo = jumpWith(HoloScroll.class);
        assertEquals(HoloPage.valueOf("SCROLL"), holo.getCurrentPage());
        closeWithTheInventoryKey();
    }

    // R on a schematic variant's material asks JEI for its recipes, and E after it still goes back
    @Test
    void rOnAVariantsMaterialAsksJeiForItsRecipesAndTheInventoryKeyStillReturns() {
        holo = jumpWith(HoloScroll.class);
        // Hovers the first variant of the Riser Grip schematic. R should then ask for that
        // variant's material, which is checked by item below.
        hover(Gui.find(schematicOf("riser", "Riser Grip"), HoloVariantItemGui.class).get(0));
        press(GLFW.GLFW_KEY_R);
        assertEquals(Items.f_42417_, asked().m_41720_());
        closeWithTheInventoryKey();
    }
}
