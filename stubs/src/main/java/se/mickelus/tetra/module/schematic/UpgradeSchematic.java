// Stand-in for Tetra's UpgradeSchematic: a way to craft a module or improvement into a slot of a modular item.
package se.mickelus.tetra.module.schematic;

import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ToolAction;

public interface UpgradeSchematic {
    String getKey();

    String getName();

    int getNumMaterialSlots();

    boolean isApplicableForSlot(String slot, ItemStack targetStack);

    boolean acceptsMaterial(ItemStack targetStack, String itemSlot, int materialSlot, ItemStack materialStack);

    int getRequiredQuantity(ItemStack targetStack, int materialSlot, ItemStack materialStack);

    boolean isMaterialsValid(ItemStack targetStack, String itemSlot, ItemStack[] materials);

    /** Whether the player may apply it now: the materials and the available tool levels meet its needs. */
    boolean canApplyUpgrade(Player player, ItemStack targetStack, ItemStack[] materials, String slot, Map<ToolAction, Integer> availableTools);

    boolean isIntegrityViolation(Player player, ItemStack targetStack, ItemStack[] materials, String slot);

    boolean checkTools(ItemStack targetStack, ItemStack[] materials, Map<ToolAction, Integer> availableTools);

    int getExperienceCost(ItemStack targetStack, ItemStack[] materials, String slot);

    boolean willReplace(ItemStack targetStack, ItemStack[] materials, String slot);

    /** The upgraded item; with consumeMaterials the materials it needs are taken from the stacks. */
    ItemStack applyUpgrade(ItemStack targetStack, ItemStack[] materials, boolean consumeMaterials, String slot, Player player);

    OutcomePreview[] getPreviews(ItemStack targetStack, String slot);

    SchematicType getType();

    SchematicRarity getRarity();

    boolean isHoning();

    /** How hard the upgrade is on the tools used for it (the stand-in's schematics are not hard on them). */
    default float getSeverity(ItemStack itemStack, ItemStack[] materials, String slot) {
        return 0;
    }
}
