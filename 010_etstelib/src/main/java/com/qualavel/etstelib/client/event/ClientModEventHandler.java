/*
 * Client-only listener on the mod bus that links this mod's entity types to their renderers and
 * its particle types to their providers. Loaders fire these registration events before any entity
 * or particle can be drawn.
 */
package com.qualavel.etstelib.client.event;

import com.qualavel.etstelib.EtSTeLib;
import com.qualavel.etstelib.client.particles.GreenSweepParticle;
import com.qualavel.etstelib.client.particles.MagneticStrikeParticle;
import com.qualavel.etstelib.client.renderer.PlasmaSlashRenderer;
import com.qualavel.etstelib.client.renderer.ScaledTextureSheetProjectileRenderer;
import com.qualavel.etstelib.init.EtSTeLibEntityTypes;
import com.qualavel.etstelib.init.EtSTeLibParticleTypes;

import net.miauczel.legendary_monsters.entity.client.Render.PlasmaBallRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = EtSTeLib.MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ClientModEventHandler {

    @SubscribeEvent
    public static void registerEntityRender(EntityRenderersEvent.RegisterRenderers event){
        // Sword slashes reuse a texture from the block_factorys_bosses namespace; the three floats
        // are passed to ScaledTextureSheetProjectileRenderer as given.
        event.registerEntityRenderer(EtSTeLibEntityTypes.SWORD_SLASH.get(), (r) -> new ScaledTextureSheetProjectileRenderer(r, ResourceLocation.fromNamespaceAndPath("block_factorys_bosses","textures/particle/soul_shockwave.png"),2f,0.1f,2f));
        event.registerEntityRenderer(EtSTeLibEntityTypes.RADIATION_SLASH.get(), PlasmaSlashRenderer::new);
        // Plasma orbs are drawn with the PlasmaBallRenderer class imported from another library,
        // not with a renderer of this mod.
        event.registerEntityRenderer(EtSTeLibEntityTypes.PLASMA_ORB.get(), PlasmaBallRenderer::new);
    }

    @SubscribeEvent
    public static void registerParticle(RegisterParticleProvidersEvent event){
        event.registerSpriteSet(EtSTeLibParticleTypes.GREEN_SWEEPING.get(), GreenSweepParticle.Provider::new);
        // Azure and scarlet strikes share one provider class, so each looks different only through
        // its own sprite set.
        event.registerSpriteSet(EtSTeLibParticleTypes.AZURE_MAGNETIC_STRIKE.get(), MagneticStrikeParticle.Provider::new);
        event.registerSpriteSet(EtSTeLibParticleTypes.SCARLET_MAGNETIC_STRIKE.get(), MagneticStrikeParticle.Provider::new);
    }
}
