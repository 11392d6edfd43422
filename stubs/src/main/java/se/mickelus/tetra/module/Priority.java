// Stand-in for Tetra's Priority: the order in which sorters (and other ordered things) come, lowest first.
package se.mickelus.tetra.module;

public enum Priority {
    LOWEST, LOWER, LOW, BASE, HIGH, HIGHER, HIGHEST
}
