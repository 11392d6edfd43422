// Stand-in for Tetra's UpgradeSchematic: a way to craft a module or improvement into a slot of a modular item. Unless a
// schematic says otherwise it has one material slot that takes anything, and no integrity, tool or experience cost.
package se.mickelus.tetra.module.schematic;

import java.util.Map;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ToolAction;

public interface UpgradeSchematic {
    String getKey();

    /** Whether the player may apply it now: the materials and the available tool levels meet its needs. */
    boolean canApplyUpgrade(Player player, ItemStack targetStack, ItemStack[] materials, String slot, Map<ToolAction, Integer> availableTools);

    /** The upgraded item; with consumeMaterials the materials it needs are taken from the stacks. */
    ItemStack applyUpgrade(ItemStack targetStack, ItemStack[] materials, boolean consumeMaterials, String slot, Player player);

    default String getName() {
        return I18n.m_118938_("tetra/schematic/" + getKey() + ".name");
    }

    default int getNumMaterialSlots() {
        return 1;
    }

    default boolean isApplicableForSlot(String slot, ItemStack targetStack) {
        return true;
    }

    default boolean acceptsMaterial(ItemStack targetStack, String itemSlot, int materialSlot, ItemStack materialStack) {
        return true;
    }

    default int getRequiredQuantity(ItemStack targetStack, int materialSlot, ItemStack materialStack) {
        return 1;
    }

    default boolean isMaterialsValid(ItemStack targetStack, String itemSlot, ItemStack[] materials) {
        return true;
    }

    default boolean isIntegrityViolation(Player player, ItemStack targetStack, ItemStack[] materials, String slot) {
        return false;
    }

    default boolean checkTools(ItemStack targetStack, ItemStack[] materials, Map<ToolAction, Integer> availableTools) {
        return true;
    }

    default int getExperienceCost(ItemStack targetStack, ItemStack[] materials, String slot) {
        return 0;
    }

    default boolean willReplace(ItemStack targetStack, ItemStack[] materials, String slot) {
        return false;
    }

    default OutcomePreview[] getPreviews(ItemStack targetStack, String slot) {
        return new OutcomePreview[0];
    }

    default SchematicType getType() {
        return SchematicType.other;
    }

    default SchematicRarity getRarity() {
        return SchematicRarity.basic;
    }

    default boolean isHoning() {
        return false;
    }

    /** How hard the upgrade is on the tools used for it (the stand-in's schematics are not hard on them). */
    default float getSeverity(ItemStack itemStack, ItemStack[] materials, String slot) {
        return 0;
    }

    /** The materials it takes, by item id ("#" before a tag), or null. */
    default String[] getApplicableMaterials() {
        return null;
    }

    /** Whether it can apply to the item at all. */
    default boolean isRelevant(ItemStack itemStack) {
        return true;
    }
}
