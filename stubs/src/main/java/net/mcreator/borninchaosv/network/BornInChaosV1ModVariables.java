// Stand-in for Born in Chaos' player variables: a capability each player carries (here only its naughtiness), attached
// by Born in Chaos and synced to the player's client.
package net.mcreator.borninchaosv.network;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import standin.Loader;

public class BornInChaosV1ModVariables {
    public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() { });

    /** Each player gets its variables. */
    @SubscribeEvent
    public static void attachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (!(event.getObject() instanceof Player)) return;
        PlayerVariables variables = new PlayerVariables();
        event.addCapability(new ResourceLocation("born_in_chaos_v1", "player_variables"), new ICapabilityProvider() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) {
                return capability == PLAYER_VARIABLES_CAPABILITY ? LazyOptional.of(() -> (T) variables) : LazyOptional.empty();
            }
        });
    }

    public static class PlayerVariables {
        public double naughtiness = 0;

        /** Sends the variables to the player's client: the stand-in client's player takes them over. */
        public void syncPlayerVariables(Entity entity) {
            if (entity != Loader.player || Minecraft.m_91087_().f_91074_ == null) return;
            Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).ifPresent(client -> client.naughtiness = naughtiness);
        }
    }
}
