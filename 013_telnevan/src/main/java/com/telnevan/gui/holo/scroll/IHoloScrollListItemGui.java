/*
 * Draws one 14-pixel-high clickable row for a scroll: a tinted border and glyph, the translated
 * scroll name, and then an IHoloDescription and an IHoloSlotDescription to the right of the name.
 * The base color depends on whether the scroll is intricate, and focus and blur swap the border
 * brightness and label color around that base. Pressing R while the row has focus builds a scroll
 * item carrying this ScrollData and opens its recipes through JeiHelper.
 */
package com.telnevan.gui.holo.scroll;

import com.telnevan.gui.mutil.GuiStringScalable;
import com.telnevan.jei.JeiHelper;

import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.lwjgl.glfw.GLFW;

import se.mickelus.mutil.gui.ColorHelper;
import se.mickelus.mutil.gui.GuiClickable;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.tetra.blocks.scroll.ScrollData;
import se.mickelus.tetra.blocks.scroll.ScrollItem;
import se.mickelus.tetra.gui.GuiTextures;

@ParametersAreNonnullByDefault
public class IHoloScrollListItemGui extends GuiClickable {

    private GuiTexture glyph;

    /**
     * Base tint: 0xF25A30 for intricate scrolls and white otherwise; the border colors are derived
     * from it.
     */
    private int NormalColor;

    private IHoloDescription IHoloDescription;


    private final GuiString label;
    private GuiTexture border;
    private ScrollData ScrollData;
    private GuiStringScalable Slot;
    private IHoloSlotDescription holoDescription;

    private ItemStack displayStack;

    public IHoloScrollListItemGui(int x, int y, int width, ScrollData scrollData, Runnable onClickHandler) {
        super(x, y, width, 14, onClickHandler);
        this.ScrollData=scrollData;

        String scrollNameKey = "item.tetra.scroll." + scrollData.key + ".name";
        String scrollName = I18n.m_118938_(scrollNameKey);
        label = new GuiString(16, 3, scrollName);
        addChild(label);

        border = new GuiTexture(0, 2, 16, 9, 52, 3, GuiTextures.workbench);
        // A black copy of the border texture, one pixel taller above and below, added before the
        // border so it frames it.
        addChild(new GuiTexture(0, 1, 16, 11, 52, 2, GuiTextures.workbench).setColor(0));
        addChild(border);

        glyph = new GuiTexture(-1, -1, 16, 16, 0, 0, new ResourceLocation("telnevan","textures/gui/glyphs.png"));
        addChild(glyph);

        // Placed 19 px past the label's end, so it follows the width of the translated name; the
        // slot description then sits 13 px further right.
        IHoloDescription = new IHoloDescription(label.getWidth()+19, 2);
        addChild(IHoloDescription);
        IHoloDescription.update(scrollData);

        holoDescription =new IHoloSlotDescription(IHoloDescription.getX()+13, 4);
        addChild(holoDescription);
        holoDescription.update(scrollData);

        NormalColor = scrollData.isIntricate ? 0xF25A30 : 0xffffff;
        // The resting border is the base color at 0.6 brightness; onFocus drops it to 0.4 and
        // onBlur restores it.
        border.setColor(ColorHelper.withBrightness(NormalColor, 0.6));
        glyph.setColor(NormalColor);
        label.setColor(NormalColor);

    }

    @Override
    protected void onFocus() {
        if (border != null) {
            border.setColor(ColorHelper.withBrightness(NormalColor, 0.4));
        }
        // The focus highlight is a fixed pale yellow, whatever the base color.
        label.setColor(0xFFFFCC);
    }

    @Override
    protected void onBlur() {
        if (border != null) {
            border.setColor(ColorHelper.withBrightness(NormalColor, 0.6));
            glyph.setColor(NormalColor);
        }
        label.setColor(NormalColor);
    }

    @Override
    public List<Component> getTooltipLines() {
        return super.getTooltipLines();
    }

    @Override
    public boolean onKeyPress(int keyCode, int scanCode, int modifiers) {
        // Only the focused row reacts, and returning true reports the key as handled; other keys
        // fall through to GuiClickable.
        if (keyCode == GLFW.GLFW_KEY_R && hasFocus) {
            ItemStack itemStack = new ItemStack(ScrollItem.instance);
            // The stack carries this scroll's data, so the recipe lookup is for this particular
            // scroll.
            ScrollData.write(itemStack);

            displayStack = itemStack;

            if (displayStack != null && !displayStack.m_41619_()) {
                JeiHelper.showRecipes(displayStack);
            }

            return true;
        }
        return super.onKeyPress(keyCode, scanCode, modifiers);
    }
}
