// Stand-in for Tetra's ImprovementData: an improvement (a variant with a level) that a schematic can add.
package se.mickelus.tetra.module.data;

public class ImprovementData extends VariantData {
    public int level;
    public String group;
    /** Whether the improvement counts as an enchantment. */
    public boolean enchantment;
}
