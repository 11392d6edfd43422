// Stand-in for Tetra's HoloImprovementButton: opens the improvements that can go on a variant.
package se.mickelus.tetra.items.modular.impl.holo.gui.craft;

import net.minecraft.client.resources.language.I18n;
import se.mickelus.mutil.gui.GuiButton;

public class HoloImprovementButton extends GuiButton {
    public HoloImprovementButton(int x, int y, Runnable onClick) {
        super(x, y, 60, 10, I18n.m_118938_("tetra.holo.craft.improvements"), onClick);
    }
}
