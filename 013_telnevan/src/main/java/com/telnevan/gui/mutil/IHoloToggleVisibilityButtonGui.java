/*
 * A 32×12 clickable that shows which schematic display mode is active, as an icon from
 * GuiTextures.holo plus a scaled label, and supplies a matching tooltip. update rebuilds the icon,
 * label and tooltip from the mode flag, ismodule picks between the ".I" and ".II" translation
 * keys, and focus changes tint the icon.
 */
package com.telnevan.gui.mutil;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;

import se.mickelus.mutil.gui.GuiAttachment;
import se.mickelus.mutil.gui.GuiClickable;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.tetra.gui.GuiTextures;

public class IHoloToggleVisibilityButtonGui extends GuiClickable {
    private GuiTexture texture;
    private List<Component> tooltip;

    private final boolean ismodule;

    public IHoloToggleVisibilityButtonGui(int x, int y, Runnable onClickHandler,boolean ismodule) {
        super(x, y, 32, 12, onClickHandler);
        this.ismodule=ismodule;
        // Builds the initial children here so texture and tooltip are set before onFocus, onBlur
        // or getTooltipLines read them; the owner must call update again whenever the mode
        // changes.
        update(false);
    }

    public void update(boolean displayAllSchematics) {
        // Clearing first keeps repeated updates from stacking old icons and labels.
        clearChildren();
        String modePrefix =" 当前模式：";
        String clickHint ="§8  [点击图标切换模式]";
        int y1=1;
    if(ismodule){
        // Icon u offset 80 marks the all-schematics mode and 96 the other one; the label at x 13
        // starts just past the 16-pixel icon drawn from x -2.
        if (displayAllSchematics) {texture = new GuiTexture(-2, -2, 16, 16, 80, 0, GuiTextures.holo);
            addChild(texture);
            addChild(new GuiStringScalable(13, y1, modePrefix+I18n.m_118938_("cda.tetra.showing_applicable.I")+clickHint,1.3f)
                    .setAttachment(GuiAttachment.middleLeft));
            tooltip = ImmutableList.of(Component.m_237115_("cda.tetra.showing_applicable.tooltip.I"));
        } else {
            texture = new GuiTexture(-2, -2, 16, 16, 96, 0, GuiTextures.holo);
            addChild(texture);
            addChild(new GuiStringScalable(13, y1, modePrefix+I18n.m_118938_("cda.tetra.showing_available.I")+clickHint,1.3f)
                    .setAttachment(GuiAttachment.middleLeft));
            tooltip = ImmutableList.of(Component.m_237115_("cda.tetra.showing_available.tooltip.I"));
        }}
    else {if (displayAllSchematics) {
        texture = new GuiTexture(-2, -2, 16, 16, 80, 0, GuiTextures.holo);
        addChild(texture);
        addChild(new GuiStringScalable(13, y1, modePrefix+I18n.m_118938_("cda.tetra.showing_applicable.II")+clickHint,1.3f)
                .setAttachment(GuiAttachment.middleLeft));
        tooltip = ImmutableList.of(Component.m_237115_("cda.tetra.showing_applicable.tooltip.II"));
    } else {
        texture = new GuiTexture(-2, -2, 16, 16, 96, 0, GuiTextures.holo);
        addChild(texture);
        addChild(new GuiStringScalable(13, y1, modePrefix+I18n.m_118938_("cda.tetra.showing_available.II")+clickHint,1.3f)
                .setAttachment(GuiAttachment.middleLeft));
        tooltip = ImmutableList.of(Component.m_237115_("cda.tetra.showing_available.tooltip.II"));
    }}

    }

    @Override
    protected void onFocus() {
        texture.setColor(0xFFFFCC);
    }

    @Override
    protected void onBlur() {
        texture.setColor(0xFFFFFF);
    }

    @Override
    public List<Component> getTooltipLines() {
        if (hasFocus()) {
            // Returns the tooltip only while the button has focus, and null otherwise.
            return tooltip;
        }
        return null;
    }
}
