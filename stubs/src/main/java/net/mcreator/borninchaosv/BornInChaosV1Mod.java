// Stand-in for Born in Chaos' mod class: it attaches the player variables.
package net.mcreator.borninchaosv;

import net.mcreator.borninchaosv.network.BornInChaosV1ModVariables;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

@Mod("born_in_chaos_v1")
public class BornInChaosV1Mod {
    public BornInChaosV1Mod() {
        MinecraftForge.EVENT_BUS.register(BornInChaosV1ModVariables.class);
    }
}
