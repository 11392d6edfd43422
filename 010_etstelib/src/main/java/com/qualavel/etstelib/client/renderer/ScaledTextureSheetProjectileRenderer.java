/*
 * Draws a projectile as one flat quad of four vertices. The constructor fixes the texture and the
 * sheet's sizes. Each frame the render method multiplies the half sizes by the entity's scale and
 * rotates the pose by the entity's yaw and then its negated pitch. It then emits the four corners
 * through vertex, which puts every corner at the same local height, -yOffset, so the sheet lies
 * flat in the rotated frame. The render type comes from RenderUtils.brightProjectileRenderType,
 * applied to the texture that the getter returns.
 */
package com.qualavel.etstelib.client.renderer;

import com.qualavel.etstelib.client.util.RenderUtils;
import com.qualavel.etstelib.content.entity.ScaledProjectile;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

/**
 * Draws a scaled projectile as one bright textured sheet, turned to the projectile's yaw and pitch: halfWidth across
 * and halfLength along its flight, both times its scale, and yOffset below its centre.
 */
public class ScaledTextureSheetProjectileRenderer extends EntityRenderer<ScaledProjectile> {
    /**
     * Returned for every entity by the texture getter, so every projectile drawn by one renderer
     * instance shares it.
     */
    private final ResourceLocation texture;
    /**
     * Half the sheet's extent along local x before scaling; for example, halfWidth 2 at scale 2
     * puts the corners at x = -4 and 4.
     */
    private final float halfWidth;
    /**
     * Used unscaled as -y for every vertex, so a positive value sinks the sheet below the entity's
     * origin whatever its scale.
     */
    private final float yOffset;
    /**
     * Half the sheet's extent along local z, the flight axis after rotation, multiplied by the
     * scale just as halfWidth is.
     */
    private final float halfLength;

    public ScaledTextureSheetProjectileRenderer(EntityRendererProvider.Context pContext, ResourceLocation texture, float halfWidth, float yOffset, float halfLength) {
        super(pContext);
        this.texture = texture;
        this.halfWidth = halfWidth;
        this.yOffset = yOffset;
        this.halfLength = halfLength;
    }

    @Override
    public void m_7392_(ScaledProjectile pEntity, float pEntityYaw, float pPartialTick, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight) {
        float x = halfWidth * pEntity.getScale();
        float z = halfLength * pEntity.getScale();
        // Paired with the call at the end of the method, so the two rotations stay local to this
        // sheet and don't carry into the next entity drawn.
        pPoseStack.m_85836_();
        pPoseStack.m_252781_(Axis.f_252436_.m_252977_(pEntity.m_146908_()));
        pPoseStack.m_252781_(Axis.f_252529_.m_252977_(-pEntity.m_146909_()));
        PoseStack.Pose pose = pPoseStack.m_85850_();
        Matrix4f poseMatrix = pose.m_252922_();
        Matrix3f normalMatrix = pose.m_252943_();
        VertexConsumer consumer = pBuffer.m_6299_(RenderUtils.brightProjectileRenderType(m_5478_(pEntity)));
        // The corners go round the quad in order. u runs from 1 at -x to 0 at +x, so the texture
        // is mirrored across the width, and v runs from 1 at -z to 0 at +z.
        vertex(consumer, poseMatrix, normalMatrix, -x, -z, 1, 1);
        vertex(consumer, poseMatrix, normalMatrix, x, -z, 0, 1);
        vertex(consumer, poseMatrix, normalMatrix, x, z, 0, 0);
        vertex(consumer, poseMatrix, normalMatrix, -x, z, 1, 0);
        pPoseStack.m_85849_();
    }

    private void vertex(VertexConsumer consumer, Matrix4f poseMatrix, Matrix3f normalMatrix, float x, float z, float u, float v) {
        // Every vertex is opaque white, uses a fixed light value instead of pPackedLight, and has
        // a normal along local -y.
        consumer.m_252986_(poseMatrix, x, -yOffset, z)
                .m_6122_(255, 255, 255, 255)
                .m_7421_(u, v).m_86008_(OverlayTexture.f_118083_)
                .m_85969_(15728880)
                .m_252939_(normalMatrix, 0, -1f, 0)
                .m_5752_();
    }

    @Override
    public ResourceLocation m_5478_(ScaledProjectile pEntity) {
        return texture;
    }
}
