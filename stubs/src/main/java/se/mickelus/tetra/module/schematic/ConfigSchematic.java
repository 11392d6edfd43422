// Stand-in for Tetra's ConfigSchematic: a schematic made from a definition. An outcome is picked by the material in its
// material slot (an outcome without a material takes any); applying it puts the outcome's module (and its variant) in
// the slot, adds its improvements and takes its material.
package se.mickelus.tetra.module.schematic;

import java.util.Arrays;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ToolAction;
import se.mickelus.tetra.items.modular.IModularItem;
import se.mickelus.tetra.module.ItemModule;
import se.mickelus.tetra.module.schematic.requirement.CraftingRequirement;

public class ConfigSchematic extends BaseSchematic {
    private static final String localizationPrefix = "tetra/schematic/";
    private static final String nameSuffix = ".name";
    private static final String descriptionSuffix = ".description";
    private static final String slotSuffix = ".slot";

    private final SchematicDefinition definition;
    private final String keySuffix;

    public ConfigSchematic(SchematicDefinition definition) {
        this(definition, "");
    }

    public ConfigSchematic(SchematicDefinition definition, String keySuffix) {
        this.definition = definition;
        this.keySuffix = keySuffix;
    }

    public CraftingRequirement getRequirement() {
        return definition.requirement;
    }

    @Override
    public String getKey() {
        return definition.key + keySuffix;
    }

    @Override
    public String getName() {
        return I18n.m_118938_(localizationPrefix + definition.key + nameSuffix);
    }

    public String getDescription(ItemStack itemStack) {
        return I18n.m_118938_(localizationPrefix + definition.key + descriptionSuffix);
    }

    @Override
    public int getNumMaterialSlots() {
        return definition.materialSlotCount;
    }

    @Override
    public boolean isApplicableForSlot(String slot, ItemStack targetStack) {
        return Arrays.asList(definition.slots).contains(slot);
    }

    private static boolean matches(OutcomeDefinition outcome, ItemStack material) {
        // This stub matches an outcome by item alone, whereas Tetra tests the outcome material's
        // item predicate, which can also match by tag.
        return outcome.material == null || material != null && material.m_41720_() == outcome.material.itemStack.m_41720_();
    }

    private Optional<OutcomeDefinition> getOutcome(ItemStack[] materials) {
        return Arrays.stream(definition.outcomes)
                .filter(outcome -> matches(outcome, outcome.materialSlot < materials.length ? materials[outcome.materialSlot] : null))
                .findFirst();
    }

    @Override
    public boolean acceptsMaterial(ItemStack targetStack, String itemSlot, int materialSlot, ItemStack materialStack) {
        return Arrays.stream(definition.outcomes).anyMatch(outcome -> outcome.materialSlot == materialSlot && matches(outcome, materialStack));
    }

    @Override
    public int getRequiredQuantity(ItemStack targetStack, int materialSlot, ItemStack materialStack) {
        return Arrays.stream(definition.outcomes)
                .filter(outcome -> outcome.materialSlot == materialSlot && matches(outcome, materialStack))
                .mapToInt(outcome -> outcome.material == null ? 0 : outcome.material.count).findFirst().orElse(0);
    }

    /** An item to work on, and the material of an outcome in the number it needs. */
    @Override
    public boolean isMaterialsValid(ItemStack targetStack, String itemSlot, ItemStack[] materials) {
        return !targetStack.m_41619_() && getOutcome(materials)
                .filter(outcome -> outcome.material == null || outcome.material.isValid(materials[outcome.materialSlot]))
                .isPresent();
    }

    /** True when the upgraded item's modules would use more integrity than they give. */
    @Override
    public boolean isIntegrityViolation(Player player, ItemStack targetStack, ItemStack[] materials, String slot) {
        ItemStack upgraded = applyUpgrade(targetStack, materials, false, slot, null);
        if (!(upgraded.m_41720_() instanceof IModularItem item)) return false;
        return item.getAllModules(upgraded).stream().mapToInt(module -> module.getVariantData(upgraded).integrity).sum() < 0;
    }

    @Override
    public boolean checkTools(ItemStack targetStack, ItemStack[] materials, Map<ToolAction, Integer> availableTools) {
        return getOutcome(materials).map(outcome -> outcome.tools.entrySet().stream()
                .allMatch(tool -> availableTools.getOrDefault(ToolAction.get(tool.getKey()), 0) >= tool.getValue())).orElse(true);
    }

    @Override
    public int getExperienceCost(ItemStack targetStack, ItemStack[] materials, String slot) {
        return getOutcome(materials).map(outcome -> outcome.experienceCost).orElse(0);
    }

    @Override
    public boolean willReplace(ItemStack targetStack, ItemStack[] materials, String slot) {
        return getOutcome(materials).map(outcome -> outcome.moduleKey != null).orElse(false);
    }

    @Override
    public ItemStack applyUpgrade(ItemStack targetStack, ItemStack[] materials, boolean consumeMaterials, String slot, Player player) {
        ItemStack upgraded = targetStack.m_41777_();
        getOutcome(materials).ifPresent(outcome -> {
            apply(upgraded, outcome, slot);
            if (consumeMaterials && outcome.material != null) materials[outcome.materialSlot].m_41774_(outcome.material.count);
        });
        return upgraded;
    }

    private static void apply(ItemStack stack, OutcomeDefinition outcome, String slot) {
        CompoundTag tag = stack.m_41784_();
        if (outcome.moduleKey != null) {
            // This stub writes the module and variant keys straight into the tag, so the slot's
            // previous module keeps its variant and improvement entries; Tetra removes the old
            // module and adds the new one through the modules themselves.
            tag.m_128359_(slot, outcome.moduleKey);
            if (outcome.moduleVariant != null) tag.m_128359_(ItemModule.variantTag(outcome.moduleKey), outcome.moduleVariant);
        }
        outcome.improvements.forEach((improvement, level) -> tag.m_128405_(slot + ":" + improvement, level));
    }

    /** One preview for each outcome: the item it would make from its material. */
    @Override
    public OutcomePreview[] getPreviews(ItemStack targetStack, String slot) {
        return Arrays.stream(definition.outcomes).map(outcome -> {
            ItemStack preview = targetStack.m_41777_();
            apply(preview, outcome, slot);
            String variant = outcome.moduleVariant != null ? outcome.moduleVariant : outcome.improvements.keySet().stream().findFirst().orElse("");
            int level = outcome.improvements.values().stream().findFirst().orElse(0);
            ItemStack material = outcome.material == null ? ItemStack.f_41583_ : new ItemStack(outcome.material.itemStack.m_41720_(), outcome.material.count);
            String category = material.m_41619_() ? "misc" : material.m_41720_().toString();
            return new OutcomePreview(outcome.moduleKey, variant, I18n.m_118938_("tetra.variant." + variant), category, level, preview,
                    new ItemStack[] {material});
        }).toArray(OutcomePreview[]::new);
    }

    @Override
    public SchematicType getType() {
        return definition.displayType;
    }

    @Override
    public SchematicRarity getRarity() {
        return definition.rarity;
    }

    @Override
    public boolean isHoning() {
        return definition.hone;
    }

    @Override
    public String[] getApplicableMaterials() {
        return definition.applicableMaterials;
    }
}
