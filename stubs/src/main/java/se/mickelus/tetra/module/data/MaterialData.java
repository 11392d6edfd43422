// Stand-in for Tetra's MaterialData: a material with its item, category and stats.
package se.mickelus.tetra.module.data;

import se.mickelus.tetra.module.schematic.OutcomeMaterial;

public class MaterialData {
    public String key;
    public String category = "misc";
    /** A hidden material is left out of the lists that offer materials. */
    public boolean hidden;
    public OutcomeMaterial material;
    public float primary;
    public float secondary;
    public float tertiary;
    public int durability;
    public int integrity;
    public EffectData effects = new EffectData();
}
