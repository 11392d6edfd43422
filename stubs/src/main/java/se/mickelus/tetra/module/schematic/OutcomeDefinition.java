// Stand-in for Tetra's OutcomeDefinition: the module an upgrade puts in its slot and the material it takes.
package se.mickelus.tetra.module.schematic;

public class OutcomeDefinition {
    public String moduleKey;
    public String moduleVariant;
    public OutcomeMaterial material;
}
