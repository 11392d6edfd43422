// Stand-in for Alex's Caves' ACItemstackRenderer: draws its own items that have a model; the raygun with its body and,
// faded in as it warms up, its glowing layer (blue with gamma ray).
package com.github.alexmodguy.alexscaves.client.render.item;

import com.github.alexmodguy.alexscaves.client.model.RaygunModel;
import com.github.alexmodguy.alexscaves.client.render.ACRenderTypes;
import com.github.alexmodguy.alexscaves.server.item.RaygunItem;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ACItemstackRenderer extends BlockEntityWithoutLevelRenderer {
    /** Set while Alex's Caves' book draws an item: it is drawn in sepia. */
    public static boolean sepiaFlag;
    private static final RaygunModel RAYGUN_MODEL = new RaygunModel();
    private static final ResourceLocation RAYGUN_TEXTURE = new ResourceLocation("alexscaves", "textures/entity/raygun.png");
    private static final ResourceLocation RAYGUN_BLUE_TEXTURE = new ResourceLocation("alexscaves", "textures/entity/raygun_blue.png");
    private static final ResourceLocation RAYGUN_ACTIVE_TEXTURE = new ResourceLocation("alexscaves", "textures/entity/raygun_active.png");
    private static final ResourceLocation RAYGUN_BLUE_ACTIVE_TEXTURE = new ResourceLocation("alexscaves", "textures/entity/raygun_blue_active.png");

    @Override
    public void m_108829_(ItemStack itemStackIn, ItemDisplayContext transformType, PoseStack poseStack, MultiBufferSource bufferIn, int combinedLightIn, int combinedOverlayIn) {
        // Any item but the raygun draws nothing in this stub, unlike Alex's Caves, whose renderer
        // also draws its other modelled items.
        if (itemStackIn.m_41720_().getClass() != RaygunItem.class) return;
        float useAmount = RaygunItem.getLerpedUseTime(itemStackIn, Minecraft.m_91087_().getPartialTick()) / RaygunItem.MAX_USE_TIME;
        RAYGUN_MODEL.m_6973_(null, useAmount, 0, 0, 0, 0);
        // The textures are chosen without checking for gamma ray, so this stub never draws the
        // blue ones, unlike Alex's Caves.
        RAYGUN_MODEL.m_7695_(poseStack, bufferIn.m_6299_(sepiaFlag ? ACRenderTypes.getBookWidget(RAYGUN_TEXTURE, true) : RenderType.m_110458_(RAYGUN_TEXTURE)),
                combinedLightIn, combinedOverlayIn, 1, 1, 1, 1);
        RAYGUN_MODEL.m_7695_(poseStack, bufferIn.m_6299_(ACRenderTypes.getEyesAlphaEnabled(RAYGUN_ACTIVE_TEXTURE)), combinedLightIn, combinedOverlayIn, 1, 1, 1, useAmount);
    }
}
