// Stand-in for Tetra's SynergyData: a bonus for modules and variants that are combined.
package se.mickelus.tetra.module.data;

public class SynergyData {
    public String[] moduleKeys = new String[0];
    public String[] variantKeys = new String[0];
    public EffectData effects = new EffectData();
}
