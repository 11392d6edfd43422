// Stand-in for Tetra's PerkRequrement: a schematic's requirement that the player has a perk at some value.
package se.mickelus.tetra.module.schematic.requirement;

import se.mickelus.mutil.Perks;

public class PerkRequrement {
    private final String perk;
    private final int value;

    public PerkRequrement(String perk, int value) {
        this.perk = perk;
        this.value = value;
    }

    /** Met when the player's perk value reaches the required one. */
    public boolean test() {
        return getValue(perk) >= value;
    }

    /** The player's value of the perk, from the perk data. */
    public int getValue(String perk) {
        return Perks.getData().getValue(perk);
    }
}
