/*
 * Draws ray effects for living entities through ModularHpGunItemRenderHelper.renderRaysFor on the
 * client. For the local player in first person it draws twice a frame from the level stage hook,
 * once after the sky and once after entities, with the camera position as origin, the flag true
 * and the pass values 2 and 1. Every other entity, and the local player outside first person, is
 * drawn after its own model with its interpolated position, the flag false and pass 0.
 */
package com.sydaria.client;

import com.sydaria.Sydaria;
import com.sydaria.item.client.other.ModularHpGunItemRenderHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = Sydaria.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ClientEvent {

    @SubscribeEvent
    public static void onRenderLevelStage(RenderLevelStageEvent event) {
        LocalPlayer self = Minecraft.m_91087_().f_91074_;
        // Without a local player there is nothing to draw, for example before a world is joined.
        if (self == null) return;
        boolean firstPerson = Minecraft.m_91087_().f_91066_.m_92176_().m_90612_();
        float partialTick = event.getPartialTick();
        // Read once per stage call; it is the ray origin for the local player in first person.
        Vec3 eye = event.getCamera().m_90583_();

        //在天空渲染后渲染第一人称视角
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_SKY) {
            if (firstPerson) {
                ModularHpGunItemRenderHelper.renderRaysFor(self, eye, event.getPoseStack(), Minecraft.m_91087_().m_91269_().m_110104_(), partialTick, true, 2);
            }
        }

        //在实体渲染后渲染第一人称视角
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
            if (firstPerson) {
                ModularHpGunItemRenderHelper.renderRaysFor(self, eye, event.getPoseStack(), Minecraft.m_91087_().m_91269_().m_110104_(), partialTick, true, 1);
            }
        }
    }

    /**
     * Fires for every rendered living entity, the local player included. It skips the local player in
     * first person, where the stage hook above draws the local player's rays.
     */
    @SubscribeEvent
    public static void onPostRenderLiving(RenderLivingEvent.Post<? extends LivingEntity, ?> event) {
        LivingEntity living = event.getEntity();
        float partialTick = event.getPartialTick();
        boolean selfFirstPerson = living == Minecraft.m_91087_().f_91074_ && Minecraft.m_91087_().f_91066_.m_92176_().m_90612_();
        if (!selfFirstPerson) {
            // m_20318_(partialTick) gives the origin for this entity, using the same partial tick
            // as its render.
            ModularHpGunItemRenderHelper.renderRaysFor(living, living.m_20318_(partialTick), event.getPoseStack(), event.getMultiBufferSource(), partialTick, false, 0);
        }
    }
}
