// Stand-in for Tetra's GuiStatBar: a stat bar of the stats screens; keeps the label, range, getters and indicators it
// would draw, and the values it shows for the current item and a preview, which it draws as text.
package se.mickelus.tetra.gui.stats.bar;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import se.mickelus.tetra.gui.stats.getter.ILabelGetter;
import se.mickelus.tetra.gui.stats.getter.IStatGetter;
import se.mickelus.tetra.gui.stats.getter.ITooltipGetter;

public class GuiStatBar extends GuiStatBase {
    public final String label;
    public final double min, max;
    public final IStatGetter statGetter;
    public final ILabelGetter labelGetter;
    public final ITooltipGetter tooltipGetter;
    /** The values shown: the current item's and the preview's. */
    protected double value, diffValue;

    public GuiStatBar(int x, int y, int barLength, String label, double min, double max, boolean segmented, boolean split,
                      boolean inverted, IStatGetter statGetter, ILabelGetter labelGetter, ITooltipGetter tooltipGetter) {
        super(x, y, barLength, 12);
        this.label = label;
        this.min = min;
        this.max = max;
        this.statGetter = statGetter;
        this.labelGetter = labelGetter;
        this.tooltipGetter = tooltipGetter;
    }

    /** The small icons beside the bar, each shown while its stat is above 0. */
    public GuiStatIndicator[] indicators = new GuiStatIndicator[0];

    public GuiStatBar(int x, int y, int barLength, String label, double min, double max, boolean segmented, IStatGetter statGetter,
                      ILabelGetter labelGetter, ITooltipGetter tooltipGetter) {
        this(x, y, barLength, label, min, max, segmented, false, false, statGetter, labelGetter, tooltipGetter);
    }

    public GuiStatBar setIndicators(GuiStatIndicator... indicators) {
        this.indicators = indicators;
        return this;
    }

    @Override
    public boolean shouldShow(Player player, ItemStack currentStack, ItemStack previewStack, String slot, String improvement) {
        return statGetter.shouldShow(player, currentStack, previewStack);
    }

    @Override
    public void update(Player player, ItemStack currentStack, ItemStack previewStack, String slot, String improvement) {
        value = statGetter.getValue(player, currentStack);
        diffValue = previewStack.m_41619_() ? value : statGetter.getValue(player, previewStack);
    }

    /** Its label and value, and after an arrow the preview's value where that differs. */
    @Override
    public void draw(GuiGraphics graphics, int refX, int refY, int screenWidth, int screenHeight, int mouseX, int mouseY, float opacity) {
        super.draw(graphics, refX, refY, screenWidth, screenHeight, mouseX, mouseY, opacity);
        String shown = I18n.m_118938_(label) + " " + String.format(Locale.ROOT, "%.2f", value)
                + (diffValue != value ? " -> " + String.format(Locale.ROOT, "%.2f", diffValue) : "");
        graphics.m_280056_(Minecraft.m_91087_().f_91062_, shown, refX + x, refY + y, 0xffffff, true);
    }
}
