// Stand-in for Tetra's ConfigSchematic: a schematic made from a definition; each outcome puts its module in the slot and takes its material.
package se.mickelus.tetra.module.schematic;

import java.util.Arrays;
import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ToolAction;

public class ConfigSchematic extends BaseSchematic {
    private static final String localizationPrefix = "tetra/schematic/";
    private static final String nameSuffix = ".name";
    private static final String descriptionSuffix = ".description";
    private static final String slotSuffix = ".slot";

    private final SchematicDefinition definition;

    public ConfigSchematic(SchematicDefinition definition) {
        this.definition = definition;
    }

    @Override
    public String getKey() {
        return definition.key;
    }

    /** Every outcome's material must lie among the materials. */
    @Override
    public boolean canApplyUpgrade(Player player, ItemStack itemStack, ItemStack[] materials, String slot, Map<ToolAction, Integer> availableTools) {
        return !itemStack.m_41619_() && Arrays.stream(definition.outcomes)
                .allMatch(outcome -> outcome.material == null || Arrays.stream(materials).anyMatch(outcome.material::isValid));
    }

    /** The module key goes under the slot's name in the item's tag, its variant under "<module key>_material". */
    @Override
    public ItemStack applyUpgrade(ItemStack itemStack, ItemStack[] materials, boolean consumeMaterials, String slot, Player player) {
        ItemStack upgraded = itemStack.m_41777_();
        for (OutcomeDefinition outcome : definition.outcomes) {
            upgraded.m_41784_().m_128359_(slot, outcome.moduleKey);
            if (outcome.moduleVariant != null) upgraded.m_41784_().m_128359_(outcome.moduleKey + "_material", outcome.moduleVariant);
            if (consumeMaterials && outcome.material != null) {
                Arrays.stream(materials).filter(outcome.material::isValid).findFirst()
                        .ifPresent(material -> material.m_41774_(outcome.material.count));
            }
        }
        return upgraded;
    }
}
