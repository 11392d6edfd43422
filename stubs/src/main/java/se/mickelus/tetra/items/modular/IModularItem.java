// Stand-in for Tetra's IModularItem: marks an item as a modular Tetra item.
package se.mickelus.tetra.items.modular;

public interface IModularItem {
}
