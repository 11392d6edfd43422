/*
 * Draws the plasma slash entity as one full-bright textured square. It draws only while the
 * f_19797_ counter is between 1 and 8. When the slash belongs to the player whose camera is in
 * use, and that camera is in first person, the square is moved to sit in front of the camera
 * instead of at the entity. Each slash gets a random tilt on its first drawn frame, stored on the
 * entity so that later frames keep it. getTextureLocation picks one of eight animation frames, and
 * a powered slash uses a separate texture set.
 */
package com.qualavel.etstelib.client.renderer;

import com.qualavel.etstelib.EtSTeLib;
import com.qualavel.etstelib.client.util.RenderUtils;
import com.qualavel.etstelib.content.entity.PlasmaSlashEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Random;

public class PlasmaSlashRenderer extends EntityRenderer<PlasmaSlashEntity> {
    public PlasmaSlashRenderer(EntityRendererProvider.Context pContext) {
        super(pContext);
    }

    @Override
    public void m_7392_(PlasmaSlashEntity pEntity, float pEntityYaw, float pPartialTick, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        // Outside counter values 1 to 8 nothing is drawn, matching the eight texture frames.
        if (pEntity.f_19797_>=1&&pEntity.f_19797_<=8){
            Camera camera = Minecraft.m_91087_().f_91063_.m_109153_();
            // A non-player owner yields null here.
            Player player = (pEntity.m_19749_() instanceof Player p)?p:null;
            // Only pin the slash to the camera when its owner is the viewed player in first person
            boolean firstPerson = (camera.m_90592_()==player)&&Minecraft.m_91087_().f_91066_.m_92176_().m_90612_();
            if (firstPerson){
                ClientLevel level = Minecraft.m_91087_().f_91073_;
                if (level==null){
                    return;
                }
                // Offset from the camera: the player's m_20154_ vector scaled by the slash scale,
                // then shifted vertically by half of m_20206_ minus m_20192_.
                Vec3 eyeOffset = player.m_20154_().m_82490_(pEntity.getScale()).m_82520_(0,player.m_20206_()/2-player.m_20192_(),0);
                // The entity position is interpolated between its f_1979x_ fields and its current
                // coordinates by the partial tick, matching the point the pose stack is already
                // at.
                double x = Mth.m_14139_(pPartialTick, pEntity.f_19790_, pEntity.m_20185_());
                double y = Mth.m_14139_(pPartialTick, pEntity.f_19791_, pEntity.m_20186_());
                double z = Mth.m_14139_(pPartialTick, pEntity.f_19792_, pEntity.m_20189_());
                Vec3 finalpos = camera.m_90583_().m_82549_(eyeOffset);

                // Translating by the target minus the drawn entity position moves the origin from
                // the entity to the point in front of the camera.
                Vec3 offSet = finalpos.m_82492_(x,y,z);
                pPoseStack.m_85837_(offSet.f_82479_,offSet.f_82480_,offSet.f_82481_);
            }


            // Zero counts as unset, so the tilt, in [-30, 30) degrees, is rolled once and then
            // kept on the entity.
            if (pEntity.rotation==0){
                Random random = new Random();
                pEntity.rotation = random.nextFloat()*60-30;
            }

            float scale = pEntity.getScale();
            // The push pairs with the pop below, so the rotations do not leak into later
            // rendering.
            pPoseStack.m_85836_();

            // The three rotations are applied in order: the m_146908_ angle, the negated m_146909_
            // angle, then the stored tilt. This means the tilt acts in the already-turned frame.
            pPoseStack.m_252781_(Axis.f_252436_.m_252977_(pEntity.m_146908_()));
            pPoseStack.m_252781_(Axis.f_252529_.m_252977_(-pEntity.m_146909_()));

            pPoseStack.m_252781_(Axis.f_252403_.m_252977_(pEntity.rotation));
            PoseStack.Pose pose = pPoseStack.m_85850_();
            Matrix4f poseMatrix = pose.m_252922_();
            Matrix3f normalMatrix = pose.m_252943_();

            VertexConsumer consumer = pBuffer.m_6299_(RenderUtils.brightProjectileRenderType(getTextureLocation(pEntity,pPartialTick)));
            // Four corners at ±2×scale in x and z, just below the origin. With scale 1.5 the
            // square spans 6 units per side. The U coordinate runs from 1 to 0 along x.
            consumer.m_252986_(poseMatrix,-2f*scale,-0.1f,-2f*scale)
                    .m_6122_(255,255,255,255)
                    .m_7421_(1,1).m_86008_(OverlayTexture.f_118083_)
                    .m_85969_(15728880)
                    .m_252939_(normalMatrix,0,-1f,0)
                    .m_5752_();
            consumer.m_252986_(poseMatrix,2f*scale,-0.1f,-2f*scale)
                    .m_6122_(255,255,255,255)
                    .m_7421_(0,1).m_86008_(OverlayTexture.f_118083_)
                    .m_85969_(15728880)
                    .m_252939_(normalMatrix,0,-1f,0)
                    .m_5752_();
            consumer.m_252986_(poseMatrix,2f*scale,-0.1f,2f*scale)
                    .m_6122_(255,255,255,255)
                    .m_7421_(0,0).m_86008_(OverlayTexture.f_118083_)
                    .m_85969_(15728880)
                    .m_252939_(normalMatrix,0,-1f,0)
                    .m_5752_();
            consumer.m_252986_(poseMatrix,-2f*scale,-0.1f,2f*scale)
                    .m_6122_(255,255,255,255)
                    .m_7421_(1,0).m_86008_(OverlayTexture.f_118083_)
                    .m_85969_(15728880)
                    .m_252939_(normalMatrix,0,-1f,0)
                    .m_5752_();


            pPoseStack.m_85849_();
        }
    }

    @Override
    public ResourceLocation m_5478_(PlasmaSlashEntity pEntity) {
        return getTextureLocation(pEntity,0f);
    }

    public ResourceLocation getTextureLocation(PlasmaSlashEntity pEntity,float partialTick) {
        // Frame = round(clamp((counter + partialTick) × 1.5, 1, 8)); for example counter 3 with
        // partial 0.5 gives 5.25, which rounds to frame 5, and counter 1 with partial 0 gives 1.5,
        // which rounds to 2.
        int frame = Math.round(Mth.m_14036_((pEntity.f_19797_+partialTick)*1.5f,1,8));
        if (pEntity.isPowered()){
            return EtSTeLib.getLocation("textures/entity/radiation_slash/radiation_slash_powered_"+frame+".png");
        }else {
            return EtSTeLib.getLocation("textures/entity/radiation_slash/radiation_slash_"+frame+".png");
        }
    }
}
