/*
 * A clickable icon that jumps to the scroll overview. A focused click switches to the HoloGui
 * instance and calls tfj$openScroll through HoloGuiAccessor. It passes a callback that schedules a
 * return to the screen captured before the switch. The icon uses the region of holo.png that
 * starts 28 columns in. Focus tints the icon and label, blur resets them to white, and the tooltip
 * shows only while focused.
 */
package com.telnevan.gui.mutil;

import com.telnevan.accessor.HoloGuiAccessor;

import java.util.Collections;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import se.mickelus.mutil.gui.GuiAttachment;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.tetra.ClientScheduler;
import se.mickelus.tetra.gui.ZOffsetGui;
import se.mickelus.tetra.items.modular.impl.holo.gui.HoloGui;

@ParametersAreNonnullByDefault
public class HoloScroll extends GuiElement {

    private final GuiTexture icon;
    private final GuiStringScalable string;

    private final List<Component> tooltip = Collections.singletonList(Component.m_237115_("tfj.holo.craft.HoloScroll.tooltip"));
    public HoloScroll(int x, int y) {
        super(x, y, 28, 27);
        //read texture
        ResourceLocation holo = new ResourceLocation("telnevan", "textures/gui/holo.png");

        //add icon
        ZOffsetGui zOffsetGui = new ZOffsetGui(0, 0, 200);
        addChild(zOffsetGui);

        icon = new GuiTexture(-6 , -6, 28, 27, 28, 0, holo);
        addChild(icon);

        string = new GuiStringScalable(10, 18,
            "跳转至卷轴总览", GuiAttachment.middleCenter, 1.5f);
        zOffsetGui.addChild(string);
    }

    @Override
    public List<Component> getTooltipLines() {
        // Returns null rather than an empty list when unfocused.
        return hasFocus() ? tooltip : null;
    }

    @Override
    protected void onFocus() {
        icon.setColor(0x7F7F7F);
        string.setColor(0xFFFFCC);
    }

    @Override
    protected void onBlur() {
        string.setColor(0xFFFFFF);
        icon.setColor(0xFFFFFF);
    }

    @Override
    public boolean onMouseClick(int x, int y, int button) {
        if (hasFocus()) {
            // Captured before switching, so the callback can restore it.
            Screen currentScreen = Minecraft.m_91087_().f_91080_;

            HoloGui gui  = HoloGui.getInstance();
            Minecraft.m_91087_().m_91152_(gui);

            ((HoloGuiAccessor)gui).tfj$openScroll(() -> ClientScheduler.schedule(0,
                () -> Minecraft.m_91087_().m_91152_(currentScreen)));

            return true;
        }

        // Unfocused clicks return false and are left to other handlers.
        return false;
    }
}
