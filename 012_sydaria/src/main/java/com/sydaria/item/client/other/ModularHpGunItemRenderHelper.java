package com.sydaria.item.client.other;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.sydaria.item.modular.other.ModularHpRayGunItem;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

/**
 * Draws the ray of an entity that is using a ModularHpRayGunItem: from just in front of its eyes to
 * where the ray ends. Positions are drawn relative to origin, the world position the pose stack
 * stands at (the camera in first person, the entity in the per-entity hook).
 */
public final class ModularHpGunItemRenderHelper {
    /** The wide, faint outer glow: drawn after the sky, so entities cover it. */
    public static final int MODE_GLOW = 2;
    /** The thin bright core: drawn after entities, over them. */
    public static final int MODE_CORE = 1;
    /** Both layers at once, from the per-entity hook. */
    public static final int MODE_BOTH = 0;

    private static final float GLOW_WIDTH = 0.12F;
    private static final float CORE_WIDTH = 0.04F;

    private ModularHpGunItemRenderHelper() {
    }

    public static void renderRaysFor(LivingEntity entity, Vec3 origin, PoseStack poseStack, MultiBufferSource buffers,
                                     float partialTick, boolean firstPerson, int mode) {
        if (!entity.m_6117_() || !(entity.m_21211_().m_41720_() instanceof ModularHpRayGunItem)) {
            return;
        }
        // In first person the ray leaves from lower down, where the held gun is seen.
        Vec3 start = entity.m_20299_(partialTick)
                .m_82549_(entity.m_20154_().m_82490_(0.5D))
                .m_82549_(new Vec3(0.0D, firstPerson ? -0.2D : -0.1D, 0.0D))
                .m_82546_(origin);
        Vec3 end = ModularHpRayGunItem.rayEnd(entity, partialTick).m_82546_(origin);
        VertexConsumer buffer = buffers.m_6299_(RenderType.m_110502_());
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        if (mode != MODE_CORE) {
            beam(buffer, pose, start, end, GLOW_WIDTH, 0.35F, 0.85F, 1.0F, 0.35F);
        }
        if (mode != MODE_GLOW) {
            beam(buffer, pose, start, end, CORE_WIDTH, 0.9F, 1.0F, 1.0F, 0.9F);
        }
    }

    /** Two crossed quads along the ray, so it shows from every side. */
    private static void beam(VertexConsumer buffer, Matrix4f pose, Vec3 start, Vec3 end, float width,
                             float red, float green, float blue, float alpha) {
        quad(buffer, pose, start, end, new Vec3(0.0D, width, 0.0D), red, green, blue, alpha);
        quad(buffer, pose, start, end, new Vec3(width, 0.0D, 0.0D), red, green, blue, alpha);
    }

    private static void quad(VertexConsumer buffer, Matrix4f pose, Vec3 start, Vec3 end, Vec3 half,
                             float red, float green, float blue, float alpha) {
        vertex(buffer, pose, start.m_82549_(half), red, green, blue, alpha);
        vertex(buffer, pose, start.m_82546_(half), red, green, blue, alpha);
        vertex(buffer, pose, end.m_82546_(half), red, green, blue, alpha);
        vertex(buffer, pose, end.m_82549_(half), red, green, blue, alpha);
    }

    private static void vertex(VertexConsumer buffer, Matrix4f pose, Vec3 at, float red, float green, float blue, float alpha) {
        buffer.m_252986_(pose, (float) at.f_82479_, (float) at.f_82480_, (float) at.f_82481_).m_85950_(red, green, blue, alpha).m_5752_();
    }
}
