/*
 * Replaces the workbench craft button's whole update routine. It decides whether the button is
 * enabled, picks the label and backdrop colors, and builds a fresh tooltip list. That list
 * explains either a pending repair or why the schematic cannot be applied. The shadowed fields are
 * assigned directly, so the final updateColors call sees the new values. The two shadowed material
 * checks run only on the disabled path, where they choose which material tooltip appears.
 */
package com.telnevan.mixins.tetra.gui.workbench.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ToolAction;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

import se.mickelus.mutil.gui.GuiStringOutline;
import se.mickelus.mutil.gui.GuiTexture;
import se.mickelus.mutil.util.CastOptional;
import se.mickelus.tetra.blocks.workbench.gui.CraftButtonGui;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.module.schematic.UpgradeSchematic;

@Mixin(value = CraftButtonGui.class, remap = false)
public abstract class CraftButtonGuiMixin {
@Shadow @Final private GuiStringOutline label;

@Shadow @Final private GuiTexture backdrop;

@Mutable @Shadow @Final private boolean enabled = true;

    @Shadow private List<Component> tooltip;

    @Mutable @Shadow @Final private int labelColor = 0xffffff;

    @Mutable @Shadow @Final private int backdropColor = 0xffffff;

    @Shadow protected abstract void updateColors();

    @Shadow protected abstract boolean hasEmptyMaterial(UpgradeSchematic schematic, ItemStack[] materials);

    @Shadow protected abstract boolean hasInsufficientQuantities(UpgradeSchematic schematic, ItemStack targetStack, String slot, ItemStack[] materials);

    @Overwrite
    public void update(UpgradeSchematic schematic, Player player, ItemStack targetStack, ItemStack previewStack,
                       ItemStack[] materials, String slot, Map<ToolAction, Integer> availableTools) {
        // creative players can always craft
        enabled = schematic.canApplyUpgrade(player, targetStack, materials, slot, availableTools) || player.m_7500_();

        // A new list on every call, so tooltip lines from a previous update never pile up.
        tooltip = new ArrayList<>();

        if (enabled) {
            labelColor = 0xffffff;
            backdropColor = 0xffffff;

            if (schematic.willReplace(targetStack, materials, slot)) {
                // willRepair needs all of these: the item is an IModularItem, its repair slot
                // equals the selected slot, m_41763_ is true, and m_41773_ divided by m_41776_ is
                // above zero. The 1d forces floating division, so 3 over 100 gives 0.03 instead of
                // integer 0.
                boolean willRepair = CastOptional.cast(targetStack.m_41720_(), IModularItem.class)
                        .map(item -> item.getRepairSlot(targetStack))
                        .map(repairSlot -> repairSlot.equals(slot))
                        .orElse(false) && targetStack.m_41763_() && targetStack.m_41773_() * 1d / targetStack.m_41776_() > 0;
                if (willRepair) {
                    tooltip.add(Component.m_237115_("tetra.workbench.schematic_detail.repair_tooltip"));
                }
            }
        } else {
            // A disabled button gets a grey label and a red backdrop; the empty-material case
            // below turns the backdrop grey as well.
            labelColor = 0x7f7f7f;
            backdropColor = 0xff5555;

            // Material problems produce exactly one tooltip, tested in the order empty slot, too
            // few items, then any other invalid material.
            if (!schematic.isMaterialsValid(targetStack, slot, materials)) {
                if (hasEmptyMaterial(schematic, materials)) {
                    tooltip.add(Component.m_237115_("tetra.workbench.schematic_detail.no_material_tooltip"));
                    backdropColor = 0x7f7f7f;
                } else if (hasInsufficientQuantities(schematic, targetStack, slot, materials)) {
                    tooltip.add(Component.m_237115_("tetra.workbench.schematic_detail.material_count_tooltip"));
                } else {
                    tooltip.add(Component.m_237115_("tetra.workbench.schematic_detail.material_tooltip"));
                }
            } else {
                // Once materials are valid, the integrity, tool and level checks are independent,
                // so several of these tooltips can appear together.
                if (schematic.isIntegrityViolation(player, targetStack, materials, slot)) {
                    tooltip.add(Component.m_237115_("tetra.workbench.schematic_detail.integrity_tooltip"));
                }

                if (!schematic.checkTools(targetStack, materials, availableTools)) {
                    tooltip.add(Component.m_237115_("tetra.workbench.schematic_detail.tools_tooltip"));
                }

                // When m_7500_ is false, f_36078_ is compared against the schematic's experience
                // cost; when it is true, no level tooltip is added.
                if (!player.m_7500_() && player.f_36078_ < schematic.getExperienceCost(targetStack, materials, slot)) {
                    tooltip.add(Component.m_237115_("tetra.workbench.schematic_detail.level_tooltip"));
                }
            }
        }

        // Must run after both colors are set so the new colors are applied to the label and
        // backdrop.
        updateColors();
    }

}
