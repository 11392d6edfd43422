// Stand-in for the archetype data of Tetra's dynamic modular items: the slots an archetype has.
package se.mickelus.tetra.items.modular.impl.dynamic;

public class ArchetypeDefinition {
    public String[] majorModuleKeys = new String[0];
    public String[] minorModuleKeys = new String[0];
}
