// Stand-in for Tetra's CuriosCompat: whether Curios is loaded.
package se.mickelus.tetra.compat.curios;

import net.minecraftforge.fml.ModList;

public class CuriosCompat {
    public static final boolean isLoaded = ModList.get().isLoaded("curios");
}
