/*
 * A 29×29 tile showing one attribute modifier. The translated attribute name sits on top, and
 * below it the modifier's amount followed by a label for its operation. The static helpers amount
 * and zone build both texts from the entry's operation id. When current and preview differ, both
 * texts turn green if preview is set and red otherwise.
 */
package com.telnevan.gui.mutil;

import java.util.List;
import java.util.Map;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

import se.mickelus.mutil.gui.GuiAttachment;
import se.mickelus.mutil.gui.GuiElement;
import se.mickelus.mutil.gui.GuiString;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.tetra.gui.GuiTextures;

@ParametersAreNonnullByDefault
public class HoloMaterialAttributeGui extends GuiElement {

    protected GuiTexture backdrop;
    protected GuiString label;
    protected GuiStringScalable value;

    List<Component> tooltip;

    public HoloMaterialAttributeGui(int x, int y, Map.Entry<Attribute, AttributeModifier> attribute, boolean current,  boolean preview) {
        super(x, y, 29, 29);
        String amount = amount(attribute);
        String zone = zone(attribute);
        //add backdrop
        backdrop = new GuiTexture(0, 0, 29, 29, 97, 0, GuiTextures.workbench);
        backdrop.setColor(0x222222);
        addChild(backdrop);
        value = new GuiStringScalable(0, -2,
            I18n.m_118938_(attribute.getKey().m_22087_()) + " [属性]", 1.2f);
        value.setAttachment(GuiAttachment.middleCenter);
        addChild(value);

        GuiStringScalable currentLevelString = new GuiStringScalable(0, 8, amount + zone, 0xFFFFCC, 1.5f);
        currentLevelString.setAttachment(GuiAttachment.middleCenter);
        addChild(currentLevelString);

        if (current != preview) {
            value.setColor(preview ? 0xAAFFAA : 0xFFAAAA);
            currentLevelString.setColor(preview ? 0xAAFFAA : 0xFFAAAA);
        }
    }

    public static String amount(Map.Entry<Attribute, AttributeModifier> entry) {
        double modifierAmount = entry.getValue().m_22218_(); // 获取修饰符的值
        // Operation 0 prints a signed value with one decimal (2.0 gives "+2.0"). Operations 1 and
        // 2 print a signed percentage (0.15 gives "+15%"). Any other id gives the fallback text.
        return switch (entry.getValue().m_22217_().m_22235_()) {
            case 0 -> String.format("%+.1f", modifierAmount); // 数值添加
            case 1, 2 -> String.format("%+.0f%%", modifierAmount * 100); // 乘算添加
            default -> "未知"; // 未知的操作类型
        };
    }

    public static String zone(Map.Entry<Attribute, AttributeModifier> entry) {
        // Uses the same operation ids as amount, so the two switches must change together; ids 1
        // and 2 share a number format but get different labels here.
        return switch (entry.getValue().m_22217_().m_22235_()) {
            case 0 -> " [基础加区]"; // 数值添加
            case 1 -> " [基础乘区]"; // 乘算添加
            case 2 -> " [额外乘区]"; // 乘算添加
            default -> "未知"; // 未知的操作类型
        };
    }
}
