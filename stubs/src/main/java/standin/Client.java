// Stand-in for the game client's window callbacks and frame: key and mouse input as GLFW hands it on, and the HUD overlays drawn each frame.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.platform.Window;
import org.lwjgl.glfw.GLFW;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;

public final class Client {
    /** The HUD overlays in registration order (RegisterGuiOverlaysEvent). */
    public static final Map<ResourceLocation, IGuiOverlay> OVERLAYS = new LinkedHashMap<>();
    /** Window pixels per GUI unit. */
    public static final int GUI_SCALE = 2;

    private Client() {
    }

    /** A key event (GLFW key code and action), as the game's keyboard handler takes it: a press counts a click on the key's mappings, then InputEvent.Key is posted. */
    public static void key(int key, int action) {
        if (action == GLFW.GLFW_PRESS) KeyMapping.click(key);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(key, 0, action, 0));
    }

    /**
     * A mouse button event, as the game's mouse handler takes it: InputEvent.MouseButton.Pre is posted, then a press
     * goes to the open screen at the cursor's GUI-scaled place; true if a listener cancelled the click.
     */
    public static boolean mouseButton(int button, int action) {
        if (MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(button, action, 0))) return true;
        Minecraft minecraft = Minecraft.m_91087_();
        if (action == GLFW.GLFW_PRESS && minecraft.f_91080_ != null) {
            minecraft.f_91080_.m_6375_(minecraft.f_91067_.m_91589_() / GUI_SCALE, minecraft.f_91067_.m_91594_() / GUI_SCALE, button);
        }
        return false;
    }

    /** One frame: each registered overlay draws on the GUI-scaled screen, then the open screen with the cursor's place. Returns what was drawn. */
    public static GuiGraphics render(float partialTick) {
        Minecraft minecraft = Minecraft.m_91087_();
        Window window = minecraft.m_91268_();
        GuiGraphics graphics = new GuiGraphics();
        ForgeGui gui = new ForgeGui();
        OVERLAYS.values().forEach(overlay -> overlay.render(gui, graphics, partialTick, window.m_85443_() / GUI_SCALE, window.m_85444_() / GUI_SCALE));
        if (minecraft.f_91080_ != null) {
            minecraft.f_91080_.m_88315_(graphics, (int) (minecraft.f_91067_.m_91589_() / GUI_SCALE), (int) (minecraft.f_91067_.m_91594_() / GUI_SCALE), partialTick);
        }
        return graphics;
    }
}
