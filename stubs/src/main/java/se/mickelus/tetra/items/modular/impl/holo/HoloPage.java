// Stand-in for Tetra's HoloPage: the pages of the holosphere, in the order of its header. Other mods add pages as
// Forge extends enums (IExtensibleEnum), each with its label.
package se.mickelus.tetra.items.modular.impl.holo;

public enum HoloPage {
    craft("Craft"),
    scan("Scan"),
    system("System");

    public final String label;

    HoloPage(String label) {
        this.label = label;
    }
}
