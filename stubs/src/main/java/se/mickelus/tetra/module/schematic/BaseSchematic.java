// Stand-in for Tetra's BaseSchematic: the common base of the schematics: crafting is allowed when the materials,
// integrity, tools and experience allow it.
package se.mickelus.tetra.module.schematic;

import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ToolAction;

public abstract class BaseSchematic implements UpgradeSchematic {
    @Override
    public boolean canApplyUpgrade(Player player, ItemStack targetStack, ItemStack[] materials, String slot, Map<ToolAction, Integer> availableTools) {
        return isMaterialsValid(targetStack, slot, materials)
                && !isIntegrityViolation(player, targetStack, materials, slot)
                && checkTools(targetStack, materials, availableTools)
                && (player.m_7500_() || player.f_36078_ >= getExperienceCost(targetStack, materials, slot));
    }
}
