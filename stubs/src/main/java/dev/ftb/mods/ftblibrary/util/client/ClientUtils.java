// Stand-in for FTB Library's ClientUtils: the open screen (or the FTB screen it shows) as a given type.
package dev.ftb.mods.ftblibrary.util.client;

import dev.ftb.mods.ftblibrary.ui.ScreenWrapper;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class ClientUtils {
    /** The current screen, or the FTB Library screen it wraps, if it is one of the type; else null. */
    public static <T> T getCurrentGuiAs(Class<T> type) {
        Screen screen = Minecraft.m_91087_().f_91080_;
        Object gui = screen instanceof ScreenWrapper wrapper ? wrapper.getGui() : screen;
        return type.isInstance(gui) ? type.cast(gui) : null;
    }
}
