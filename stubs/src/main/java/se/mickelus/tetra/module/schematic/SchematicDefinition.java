// Stand-in for Tetra's SchematicDefinition: a schematic as its data describes it: its key, slots, requirement and outcomes.
package se.mickelus.tetra.module.schematic;

import se.mickelus.tetra.module.schematic.requirement.CraftingRequirement;

public class SchematicDefinition {
    public String key;
    public String localizationKey;
    public String[] slots = new String[0];
    /** The materials it applies to: "#category", "!material path", or an item id. */
    public String[] applicableMaterials;
    public String[] keySuffixes = new String[0];
    public int materialSlotCount = 1;
    public boolean hone = false;
    public SchematicType displayType = SchematicType.other;
    public SchematicRarity rarity = SchematicRarity.basic;
    public CraftingRequirement requirement = context -> true;
    public OutcomeDefinition[] outcomes = new OutcomeDefinition[0];
}
