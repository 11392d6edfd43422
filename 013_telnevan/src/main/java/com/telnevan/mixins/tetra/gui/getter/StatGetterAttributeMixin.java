/*
 * Replaces the rule that decides whether an attribute stat is shown. The stat is shown when the
 * current or the preview stack is a modular item whose modifiers for the attribute add up to a
 * visible change. ignoreBonuses chooses module attributes only instead of all attribute modifiers.
 * The three calculate helpers each reduce the modifier collection to one number for a single
 * operation, and shouldShowForStack tests those numbers against a small tolerance.
 */
package com.telnevan.mixins.tetra.gui.getter;

import java.util.Optional;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;

import se.mickelus.mutil.util.CastOptional;
import se.mickelus.tetra.gui.stats.getter.StatGetterAttribute;
import se.mickelus.tetra.items.modular.IModularItem;

@Mixin(value = StatGetterAttribute.class, remap = false)
public abstract class StatGetterAttributeMixin {
    @Shadow
    @Final
    private Attribute attribute;
    @Shadow
    private boolean ignoreBase = false;
    @Shadow
    private boolean ignoreBonuses = false;
    @Shadow
    private double offset = 0;

    @Overwrite
    public boolean shouldShow(Player player, ItemStack currentStack, ItemStack previewStack) {
        // The value is 0 when ignoreBase is set or the player has no instance for this attribute;
        // otherwise it is the value m_22115_ gives.
        double playerBaseValue = this.ignoreBase ? 0
                : Optional.ofNullable(player.m_21051_(this.attribute))
                    .map(AttributeInstance::m_22115_)
                    .orElse(0D);

        // The current stack is checked first; the preview stack is checked only if the current one
        // does not qualify.
        return shouldShowForStack(player, playerBaseValue, currentStack) ||
                shouldShowForStack(player, playerBaseValue, previewStack);
    }

    @Unique
    private boolean shouldShowForStack(Player player, double playerBaseValue, ItemStack itemStack) {
        // An empty stack never shows the stat.
        if (itemStack.m_41619_()) {
            return false;
        }

        // A non-modular item, or an item with no entry for this attribute, ends in an empty
        // Optional and so in false.
        return CastOptional.cast(itemStack.m_41720_(), IModularItem.class)
                .map(item -> this.ignoreBonuses ? item.getModuleAttributes(itemStack)
                        : item.getAttributeModifiers(itemStack))
                .map(map -> map.get(this.attribute))
                .map(modifiers -> {
                    double additionAmount = calculateAddition(modifiers);
                    double multiplyBASEAmount = calculateMultiply_BASE(modifiers);
                    double multiplyTOTALAmount = calculateMultiply_TOTAL(modifiers);

                    // The 0.001 tolerance ignores sums that are nearly neutral. For example,
                    // ADDITION modifiers of 2 and -2 sum to 0 and do not count. A single
                    // MULTIPLY_BASE of 0.5 gives 1.5, which is 0.5 away from the neutral 1, so it
                    // does count.
                    boolean hasAddition = Math.abs(additionAmount) > 0.001;
                    boolean hasMultiply = Math.abs(multiplyBASEAmount - 1) > 0.001;
                    // calculateMultiply_TOTAL returns the bare sum of MULTIPLY_TOTAL amounts, so
                    // this value is compared with 0: with no such modifiers it is 0 and the flag
                    // stays false.
                    boolean hasMultiplyTOTAL = Math.abs(multiplyTOTALAmount) > 0.001;

                    // Visibility depends only on the three modifier flags.
                    return hasAddition || hasMultiply || hasMultiplyTOTAL;
                })
                .orElse(false);
    }

    @Unique
    private double calculateAddition(java.util.Collection<AttributeModifier> modifiers) {
        // A null collection counts as no addition.
        if (modifiers == null) {
            return 0d;
        }
        return modifiers.stream()
                .filter(mod -> mod.m_22217_() == AttributeModifier.Operation.ADDITION)
                .mapToDouble(AttributeModifier::m_22218_)
                .sum();
    }

    @Unique
    private double calculateMultiply_BASE(java.util.Collection<AttributeModifier> modifiers) {
        if (modifiers == null) {
            return 0 + 1;
        }
        double multiplySum = modifiers.stream()
                .filter(mod -> mod.m_22217_() == AttributeModifier.Operation.MULTIPLY_BASE)
                .mapToDouble(AttributeModifier::m_22218_)
                .sum();
        // The result starts from the neutral factor 1, so a collection with no MULTIPLY_BASE
        // modifiers yields exactly 1.
        return 0 + 1 + multiplySum;
    }

    @Unique
    private double calculateMultiply_TOTAL(java.util.Collection<AttributeModifier> modifiers) {
        if (modifiers == null) {
            return 0 + 1;
        }
        double multiplySum = modifiers.stream()
                .filter(mod -> mod.m_22217_() == AttributeModifier.Operation.MULTIPLY_TOTAL)
                .mapToDouble(AttributeModifier::m_22218_)
                .sum();
        // 1 * sum is just the sum, so for a non-null collection the result is the total of the
        // MULTIPLY_TOTAL amounts. For example, 0.1 and 0.2 give 0.3, and no such modifiers give 0;
        // only a null collection yields 1.
        return 0 + 1 * multiplySum;
    }
}
