// Stand-in for Alex's Caves' RaygunModel: the raygun's model, posed by how far its use has warmed up, drawn as one quad
// per face of its body.
package com.github.alexmodguy.alexscaves.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.entity.Entity;

import org.joml.Matrix4f;

public class RaygunModel {
    private float useAmount;

    /** setupAnim: limbSwing carries the use amount (0 to 1); the barrel draws back as it warms up. */
    public void m_6973_(Entity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        useAmount = limbSwing;
    }

    /** renderToBuffer: the body's six faces in the colour. */
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, float red, float green, float blue, float alpha) {
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        float back = 0.5F + 0.1F * useAmount;
        float[][] corners = {{-0.1F, -0.1F, -back}, {0.1F, 0.1F, 0.5F}};
        for (int face = 0; face < 6; face++) {
            for (int corner = 0; corner < 4; corner++) {
                float x = corners[(face == 0 || corner % 2 == 0) ? 0 : 1][0];
                float y = corners[(face == 1 || corner / 2 == 0) ? 0 : 1][1];
                float z = corners[face % 3 == 2 ? 1 : 0][2];
                buffer.m_252986_(pose, x, y, z).m_85950_(red, green, blue, alpha).m_85969_(light).m_5752_();
            }
        }
    }
}
