// Stand-in for Tetra's UniqueImprovementData: an improvement of its own (one not made per material).
package se.mickelus.tetra.module.data;

public class UniqueImprovementData extends ImprovementData {
}
