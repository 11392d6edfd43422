// Stand-in for Tetra's RepairSchematic: repairs a damaged item.
package se.mickelus.tetra.module.schematic;

import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ToolAction;

public class RepairSchematic extends BaseSchematic {
    @Override
    public String getKey() {
        return "repair";
    }

    @Override
    public boolean canApplyUpgrade(Player player, ItemStack itemStack, ItemStack[] materials, String slot, Map<ToolAction, Integer> availableTools) {
        return itemStack.m_41783_() != null && itemStack.m_41783_().m_128451_("Damage") > 0;
    }

    @Override
    public ItemStack applyUpgrade(ItemStack itemStack, ItemStack[] materials, boolean consumeMaterials, String slot, Player player) {
        ItemStack repaired = itemStack.m_41777_();
        // All damage is cleared and the materials are never taken, whatever consumeMaterials says,
        // though Tetra's repair uses up material.
        repaired.m_41784_().m_128473_("Damage");
        return repaired;
    }
}
