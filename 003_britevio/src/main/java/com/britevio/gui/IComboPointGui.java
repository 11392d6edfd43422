package com.britevio.gui;

import com.britevio.util.IComboPointsExtended;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;

import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.tetra.effect.ComboPoints;

/**
 * Combo points under the crosshair, up to the 5 that can be held: each point held is drawn full, and the points spent
 * of late (by an overextended throw) are drawn spent after them.
 */
public class IComboPointGui extends GuiElement {
    private static final ResourceLocation TEXTURE = new ResourceLocation("britevio", "textures/gui/combo_points.png");
    private static final int POINTS = 5;
    private final GuiTexture[] held = new GuiTexture[POINTS];
    private final GuiTexture[] spent = new GuiTexture[POINTS];

    public IComboPointGui() {
        super(-POINTS * 8 / 2, 8, POINTS * 8, 6);
        for (int i = 0; i < POINTS; i++) {
            held[i] = new GuiTexture(i * 8, 0, 6, 6, 0, 0, TEXTURE);
            spent[i] = new GuiTexture(i * 8, 0, 6, 6, 6, 0, TEXTURE);
            addChild(held[i]);
            addChild(spent[i]);
        }
        setVisible(false);
    }

    public void update(LocalPlayer player) {
        int points = Math.min(ComboPoints.get(player), POINTS);
        int recent = Math.min(IComboPointsExtended.getRecentConsumption(player), POINTS - points);
        for (int i = 0; i < POINTS; i++) {
            held[i].setVisible(i < points);
            spent[i].setVisible(i >= points && i < points + recent);
        }
        setVisible(points + recent > 0);
    }
}
