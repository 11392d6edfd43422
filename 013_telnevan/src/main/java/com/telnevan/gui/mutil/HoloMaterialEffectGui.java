/*
 * A 29×29 tile for one stat effect: the translated stat name, a line with level and efficiency,
 * and a six-line tooltip returned only while focused. The tooltip holds the stat name, a
 * description taken from whichever translation key is found, a fixed gray line and the merged
 * contexts. Two level lines sit at the same spot, one with the current values and one with the
 * preview values. Their opacity decides which one shows.
 */
package com.telnevan.gui.mutil;

import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.List;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.ChatFormatting;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.syvalix.extraholopage.compat.OverhaulCompat;

import se.mickelus.mutil.gui.GuiAttachment;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.tetra.gui.GuiTextures;

@ParametersAreNonnullByDefault
public class HoloMaterialEffectGui extends GuiElement {

    protected GuiTexture backdrop;
    protected GuiString label;
    protected GuiStringScalable value;

    List<Component> tooltip;

    public HoloMaterialEffectGui(int x, int y, String key, boolean current,  boolean preview, int currentLevel, float currentEfficiency, int previewLevel, float previewEfficiency, boolean contextsChange, Collection<String> contexts) {
        super(x, y, 29, 29);
        String baseKey = "tetra.stats." + key;
        String fullTooltipKey = baseKey + ".tooltip";
        String shortTooltipKey = baseKey + ".tooltip_short";

        // Contexts are folded one by one through OverhaulCompat.mergeGroup, starting from null.
        // With an empty collection, stringContext stays null and is passed as-is to the context
        // translation.
        String stringContext = null;
        for (String context : contexts) {
            stringContext = OverhaulCompat.mergeGroup(stringContext, context);
        }

        Component descriptionComponent;

        // Falls back from the full tooltip key to the short key (shown in gray), then to an empty
        // line, so the list built below always has six entries.
        if (I18n.m_118936_(fullTooltipKey)) {
            descriptionComponent = Component.m_237113_(I18n.m_118938_(fullTooltipKey, currentLevel, currentEfficiency));
        } else if (I18n.m_118936_(shortTooltipKey)) {
            descriptionComponent = Component.m_237113_(I18n.m_118938_(shortTooltipKey, currentLevel, currentEfficiency))
                .m_130940_(ChatFormatting.GRAY);
        } else {
            descriptionComponent = Component.m_237113_("");
        }
        tooltip = ImmutableList.of(Component.m_237110_("tetra.holo.craft.materials.stat_effect.tooltip", I18n.m_118938_(baseKey)),
            Component.m_237113_(""),
            descriptionComponent,
            Component.m_237113_(""),
            Component.m_237115_("tfj.holo.craft.materials.stat_attribute_extend").m_130940_(ChatFormatting.GRAY),
            (Component.m_237113_(I18n.m_118938_("ehp.holo.material.context.effect.tooltip", stringContext)))
        );

        backdrop = new GuiTexture(0, 0, 29, 29, 97, 0, GuiTextures.workbench);
        backdrop.setColor(0x222222);
        addChild(backdrop);
        value = new GuiStringScalable(0, -2,
            I18n.m_118938_("tetra.stats." + key), 1.2f);
        value.setAttachment(GuiAttachment.middleCenter);
        addChild(value);

        int stringX = 0;
        int stringY = 8;
        GuiAttachment  attachment = GuiAttachment.middleCenter;

        // Efficiency is joined as a float, so 2f shows as "2.0" and 1.5f as "1.5".
        GuiStringScalable currentString = new GuiStringScalable(stringX, stringY, "等级:" + currentLevel + " 效率:" + currentEfficiency, 0xFFFFCC, 1.5f);
        currentString.setAttachment(attachment);
        addChild(currentString);

        GuiStringScalable previewString = new GuiStringScalable(stringX, stringY, "等级:" + previewLevel + " 效率:" + previewEfficiency, 0xFFFFCC, 1.5f);
        previewString.setAttachment(attachment);
        // Hidden by default, so when current equals preview only the current line is visible.
        previewString.setOpacity(0f);
        addChild(previewString);


        // When they differ, a set preview shows only the preview line in green; otherwise only the
        // current line shows, in red.
        if (current != preview) {
            value.setColor(preview ? 0xAAFFAA : 0xFFAAAA);
            currentString.setOpacity(preview ? 0f : 1f);
            currentString.setColor(preview ? 0xAAFFAA : 0xFFAAAA);
            previewString.setOpacity(preview ? 1f : 0f);
            previewString.setColor(preview ? 0xAAFFAA : 0xFFAAAA);
        }
    }

    @Override
    public List<Component> getTooltipLines() {
        return hasFocus() ? tooltip : null;
    }
}
