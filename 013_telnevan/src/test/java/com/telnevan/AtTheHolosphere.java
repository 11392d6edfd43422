package com.telnevan;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.List;

import com.telnevan.gui.holo.scroll.IHoloSchematicListItemGui;
import com.telnevan.gui.holo.scroll.IHoloScrollListItemGui;
import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.library.runtime.JeiRuntime;
import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.lwjgl.glfw.GLFW;
import se.mickelus.mutil.gui.GuiButton;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.tetra.items.modular.impl.holo.HoloPage;
import se.mickelus.tetra.items.modular.impl.holo.gui.HoloGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.HoloHeaderGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.HoloRootBaseGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloBreadcrumbsGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.craft.HoloSchematicGui;
import standin.Client;

/** The holosphere open on the client, driven by the mouse and keyboard as the player would. */
abstract class AtTheHolosphere extends TelnevanGame {
    protected HoloGui holo;

    /** The holosphere is opened and the header button of the page clicked. */
    protected <T extends HoloRootBaseGui> T open(HoloPage page) {
        holo = HoloGui.getInstance();
        Minecraft.m_91087_().m_91152_(holo);
        return turnTo(page);
    }

    /** The header button of the page clicked. */
    @SuppressWarnings("unchecked")
    protected <T extends HoloRootBaseGui> T turnTo(HoloPage page) {
        HoloHeaderGui header = Gui.find(root(), HoloHeaderGui.class).get(0);
        click(Gui.find(header, GuiButton.class).get(page.ordinal()));
        return (T) holo.getPage(page);
    }

    /** The row of the scroll with the key on the Scroll page. */
    protected static IHoloScrollListItemGui row(GuiElement page, String key) {
        return Gui.find(page, IHoloScrollListItemGui.class).stream().filter(row -> Gui.strings(row).get(0).equals("item.tetra.scroll." + key + ".name"))
                .findFirst().orElseThrow();
    }

    /** On the Scroll page, from its root, the scroll's row clicked and then its schematic with the name: that schematic's variants. */
    protected HoloSchematicGui schematicOf(String scroll, String name) {
        HoloRootBaseGui page = turnTo(HoloPage.valueOf("SCROLL"));
        click(Gui.find(page, HoloBreadcrumbsGui.class).get(0).getChildren(GuiButton.class).get(0));
        click(row(page, scroll));
        click(Gui.find(page, IHoloSchematicListItemGui.class).stream().filter(item -> Gui.strings(item).get(0).equals(name)).findFirst().orElseThrow());
        settle();
        return Gui.find(page, HoloSchematicGui.class).get(0);
    }

    /** A moment passes, as between a player's clicks, so that what fades out (the schematic list, in 60 ms) is gone. */
    protected static void settle() {
        try {
            Thread.sleep(150);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        Client.render(0);
    }

    @AfterEach
    void close() {
        Minecraft.m_91087_().m_91152_(null);
    }

    /** The screen's element tree, drawn centred. */
    protected GuiElement root() {
        try {
            Field field = HoloGui.class.getDeclaredField("defaultGui");
            field.setAccessible(true);
            return (GuiElement) field.get(Minecraft.m_91087_().f_91080_);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The mouse moves onto the element's middle and two frames are drawn (focus follows the mouse;
     * what the first frame's hover changes has its focus in the second).
     */
    protected void hover(GuiElement target) {
        int[] at = Gui.at(root(), target).orElseThrow();
        hoverAt(at[0] + target.getWidth() / 2, at[1] + target.getHeight() / 2);
    }

    /** The mouse on the element's corner (where a panel or popover draws scaled) and the wheel turned. */
    protected void wheel(GuiElement target, double delta) {
        int[] at = Gui.at(root(), target).orElseThrow();
        hoverAt(at[0] + 2, at[1] + 2);
        Client.scroll(delta);
    }

    /** The same at a point of the element tree. */
    protected void hoverAt(int x, int y) {
        HoloGui screen = (HoloGui) Minecraft.m_91087_().f_91080_;
        x += (screen.f_96543_ - root().getWidth()) / 2;
        y += (screen.f_96544_ - root().getHeight()) / 2;
        Minecraft.m_91087_().f_91067_.onMove(x * Client.GUI_SCALE, y * Client.GUI_SCALE);
        Client.render(0);
        Client.render(0);
    }

    protected void click(GuiElement target) {
        hover(target);
        pressLeft();
    }

    /** The left button is pressed and let go where the mouse is. */
    protected static void pressLeft() {
        Client.mouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_PRESS);
        Client.mouseButton(GLFW.GLFW_MOUSE_BUTTON_LEFT, GLFW.GLFW_RELEASE);
    }

    /** The stack whose recipes JEI was last asked to show. */
    protected static ItemStack asked() {
        List<IFocus<?>> foci = JeiRuntime.INSTANCE.shownFoci;
        IFocus<?> focus = foci.get(foci.size() - 1);
        assertEquals(RecipeIngredientRole.OUTPUT, focus.getRole());
        return (ItemStack) focus.getTypedValue().getIngredient();
    }

    protected static void press(int key) {
        Client.key(key, GLFW.GLFW_PRESS);
        Client.key(key, GLFW.GLFW_RELEASE);
    }
}
