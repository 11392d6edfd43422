// Stand-in for Tetra's SchematicDefinition: a schematic's data, its key and its outcomes.
package se.mickelus.tetra.module.schematic;

public class SchematicDefinition {
    public String key;
    public OutcomeDefinition[] outcomes = new OutcomeDefinition[0];
}
