// Stand-in for Tetra's ZOffsetGui: draws its children moved forward in depth, so they cover what is drawn later at a lower depth.
package se.mickelus.tetra.gui;

import net.minecraft.client.gui.GuiGraphics;
import se.mickelus.mutil.gui.GuiElement;

public class ZOffsetGui extends GuiElement {
    private final double zOffset;

    public ZOffsetGui(int x, int y, double zOffset) {
        super(x, y, 0, 0);
        this.zOffset = zOffset;
    }

    @Override
    public void draw(GuiGraphics graphics, int refX, int refY, int screenWidth, int screenHeight, int mouseX, int mouseY, float opacity) {
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_85837_(0, 0, zOffset);
        super.draw(graphics, refX, refY, screenWidth, screenHeight, mouseX, mouseY, opacity);
        graphics.m_280168_().m_85849_();
    }
}
