// Stand-in for Tetra's GuiTextures: the textures of Tetra's screens.
package se.mickelus.tetra.gui;

import net.minecraft.resources.ResourceLocation;

public class GuiTextures {
    public static final ResourceLocation workbench = new ResourceLocation("tetra", "textures/gui/workbench.png");
    public static final ResourceLocation holo = new ResourceLocation("tetra", "textures/gui/holo.png");
}
