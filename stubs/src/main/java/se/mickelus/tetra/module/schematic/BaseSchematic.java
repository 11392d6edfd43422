// Stand-in for Tetra's BaseSchematic: the common base of the schematics: one material slot that takes anything, no
// integrity, tool or experience cost; crafting is allowed when the materials, integrity, tools and experience allow it.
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

    @Override
    public int getNumMaterialSlots() {
        return 1;
    }

    @Override
    public boolean isApplicableForSlot(String slot, ItemStack targetStack) {
        return true;
    }

    @Override
    public boolean acceptsMaterial(ItemStack targetStack, String itemSlot, int materialSlot, ItemStack materialStack) {
        return true;
    }

    @Override
    public int getRequiredQuantity(ItemStack targetStack, int materialSlot, ItemStack materialStack) {
        return 1;
    }

    @Override
    public boolean isMaterialsValid(ItemStack targetStack, String itemSlot, ItemStack[] materials) {
        return true;
    }

    @Override
    public boolean isIntegrityViolation(Player player, ItemStack targetStack, ItemStack[] materials, String slot) {
        return false;
    }

    @Override
    public boolean checkTools(ItemStack targetStack, ItemStack[] materials, Map<ToolAction, Integer> availableTools) {
        return true;
    }

    @Override
    public int getExperienceCost(ItemStack targetStack, ItemStack[] materials, String slot) {
        return 0;
    }

    @Override
    public boolean willReplace(ItemStack targetStack, ItemStack[] materials, String slot) {
        return false;
    }

    @Override
    public OutcomePreview[] getPreviews(ItemStack targetStack, String slot) {
        return new OutcomePreview[0];
    }

    @Override
    public SchematicType getType() {
        return SchematicType.other;
    }

    @Override
    public SchematicRarity getRarity() {
        return SchematicRarity.basic;
    }

    @Override
    public boolean isHoning() {
        return false;
    }
}
