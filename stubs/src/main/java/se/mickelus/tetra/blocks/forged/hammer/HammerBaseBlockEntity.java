// Stand-in for Tetra's HammerBaseBlockEntity: the forged hammer's base, driven by the charge of its fuel cells.
package se.mickelus.tetra.blocks.forged.hammer;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class HammerBaseBlockEntity extends BlockEntity {
    /** Each strike uses this much of the cells' charge. */
    private static final int FUEL_PER_STRIKE = 10;
    private int fuel;

    public HammerBaseBlockEntity(BlockPos pos, BlockState state) {
        super(null, pos, state);
    }

    /** Stand-in for putting charged cells in: the charge they hold. */
    public void setFuel(int charge) {
        fuel = charge;
    }

    /** Stand-in: the charge left in the cells. */
    public int getFuel() {
        return fuel;
    }

    /** It can strike while its cells hold enough charge for a strike. */
    public boolean isFunctional() {
        return fuel >= FUEL_PER_STRIKE;
    }

    /** A strike uses charge from the cells. */
    public void consumeFuel() {
        fuel = Math.max(0, fuel - FUEL_PER_STRIKE);
    }

    /** The hammer's level, as the workbench offers it to schematics: 1 while functional, else 0. */
    public int getHammerLevel() {
        return isFunctional() ? 1 : 0;
    }

    /** The chance that a strike jams it, higher as the charge runs low. */
    public float getJamChance() {
        return fuel >= 5 * FUEL_PER_STRIKE ? 0.05F : 0.25F;
    }
}
