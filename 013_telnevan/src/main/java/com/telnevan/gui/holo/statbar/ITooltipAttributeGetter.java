/*
 * Builds the hover text for an attribute stat bar. For the hovered item it shows the player's base
 * value for the attribute, the item's flat bonus and its two kinds of percentage bonus. The three
 * amount fields are reset and refilled on each getTooltipBase call, so one getter can be reused
 * across many items. Bonuses are read only from modular items; any other item shows zero bonus.
 */
package com.telnevan.gui.holo.statbar;

import java.util.Collection;
import java.util.Optional;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import se.mickelus.mutil.util.CastOptional;
import se.mickelus.tetra.gui.stats.getter.ITooltipGetter;
import se.mickelus.tetra.items.modular.IModularItem;

@ParametersAreNonnullByDefault
public class ITooltipAttributeGetter implements ITooltipGetter {

    /**
     * Translation key whose text takes five arguments: the attribute name, the base value, the
     * flat bonus, the base percent and the total percent.
     */
    private static final String localizationKey = "tetra.stats.telnevan.attribute.tooltip";
    private final Attribute attribute;

    /**
     * Scratch values used while a tooltip is built; they are not read between calls.
     */
    private double additionAmount = 0.0;
    private double multiplyBASEAmount = 0.0;
    private double multiplyTOTALAmount = 0.0;


    public ITooltipAttributeGetter(Attribute attributes) {
        attribute = attributes;
    }


    @Override
    public String getTooltipBase(Player player, ItemStack itemStack) {

        // A stack without modifiers for the attribute shows none, not the previous stack's.
        additionAmount = 0.0;
        multiplyBASEAmount = 0.0;
        multiplyTOTALAmount = 0.0;
        getStackAttributeModifier(itemStack).ifPresent(modifiers -> {
            additionAmount = calculateAddition(modifiers);
            multiplyBASEAmount = calculateMultiply_BASE(modifiers);
            multiplyTOTALAmount = calculateMultiply_TOTAL(modifiers);
        });

        // Falls back to 0.0 when the player has no instance of this attribute.
        double playerBaseValue = Optional.ofNullable(player.m_21051_(attribute))
                .map(AttributeInstance::m_22115_)
                .orElse(0.0);


        // Numbers are rounded for display; for example, a flat bonus of 5.5 becomes "5.50" and a
        // base bonus of 0.35 becomes "35".
        String rawText = I18n.m_118938_(localizationKey, new Object[]{
                I18n.m_118938_(attribute.m_22087_()),
                String.format("%.2f", playerBaseValue),
                String.format("%.2f", additionAmount),
                String.format("%.0f", multiplyBASEAmount),
                String.format("%.0f", multiplyTOTALAmount)
        });


        // Each of the three break markers the translation text may use becomes a real newline, so
        // "a<br>b" turns into two lines.
        return rawText.replace("<br>", "\n").replace("[NL]", "\n").replace("\\n", "\n");
    }


    /**
     * Gives an empty result for an empty stack, for an item that is not an IModularItem, or when
     * the map has no entry for this attribute; Optional.map turns a null lookup into empty.
     */
    private Optional<Collection<AttributeModifier>> getStackAttributeModifier(ItemStack itemStack) {
        if (itemStack.m_41619_()) {
            return Optional.empty();
        }

        return CastOptional.cast(itemStack.m_41720_(), IModularItem.class)
                .map(item -> item.getAttributeModifiers(itemStack))
                .map(map -> map.get(attribute));
    }

    /**
     * Sums only the flat ADDITION amounts; modifiers of 2 and 3.5 give 5.5.
     */
    private double calculateAddition(Collection<AttributeModifier> modifiers) {
        if (modifiers == null) {
            return 0.0;
        }
        return modifiers.stream()
                .filter(mod -> mod.m_22217_() == AttributeModifier.Operation.ADDITION)
                .mapToDouble(AttributeModifier::m_22218_)
                .sum();
    }

    /**
     * MULTIPLY_BASE amounts add together before scaling, so 0.1 and 0.25 give 35 percent.
     */
    private double calculateMultiply_BASE(Collection<AttributeModifier> modifiers) {
        if (modifiers == null) {
            return 1.0;
        }
        double multiplySum = modifiers.stream()
                .filter(mod -> mod.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE)
                .mapToDouble(AttributeModifier::m_22218_)
                .sum();
        return multiplySum * 100.0;
    }

    /**
     * MULTIPLY_TOTAL amounts compound, so the combined factor is a product. For example, 0.2 and
     * 0.5 give 1.2 × 1.5 = 1.8, which shows as 80 percent.
     */
    private double calculateMultiply_TOTAL(Collection<AttributeModifier> modifiers) {
        if (modifiers == null) {
            return 1.0;
        }
        double multiplySum = modifiers.stream()
                .filter(mod -> mod.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL)
                .mapToDouble(AttributeModifier::m_22218_)
                .map(amount -> amount + 1.0)
                .reduce(1.0, (a, b) -> a * b);
        return (multiplySum - 1.0) * 100.0;
    }
}
