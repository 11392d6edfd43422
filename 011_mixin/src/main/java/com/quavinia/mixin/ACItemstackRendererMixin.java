/*
 * Adds a rendering hook for modular raygun items to another mod's item renderer. At the head of
 * renderByItem it checks whether the stack holds a ModularRaygunItem. If so, it animates the
 * shared raygun model from the stack's use time and the current age in ticks. It then draws the
 * model twice: once with a base texture and once with an active texture whose alpha pulses. Two
 * helpers pick each vertex consumer, switching to a book widget render type whenever the target's
 * sepiaFlag is set.
 */
package com.quavinia.mixin;

import com.github.alexmodguy.alexscaves.client.model.RaygunModel;
import com.github.alexmodguy.alexscaves.client.render.ACRenderTypes;
import com.github.alexmodguy.alexscaves.client.render.item.ACItemstackRenderer;
import com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry;
import com.github.alexmodguy.alexscaves.server.item.RaygunItem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.quavinia.items.ModularRaygunItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ACItemstackRenderer.class, remap = false)
public abstract class ACItemstackRendererMixin {

    /**
     * These shadowed fields are the target class's own static model and textures, so this hook
     * draws with the same model instance and texture locations that class holds.
     */
    @Final
    @Shadow
    private static RaygunModel RAYGUN_MODEL;
    @Final
    @Shadow
    private static ResourceLocation RAYGUN_TEXTURE;
    @Final
    @Shadow
    private static ResourceLocation RAYGUN_BLUE_TEXTURE;
    @Final
    @Shadow
    private static ResourceLocation RAYGUN_ACTIVE_TEXTURE;
    @Final
    @Shadow
    private static ResourceLocation RAYGUN_BLUE_ACTIVE_TEXTURE;

    /**
     * With sepiaFlag set, the book widget type for the texture is used and both defaultType and
     * foil are ignored; otherwise foil is passed on with defaultType.
     */
    @Unique
    private static VertexConsumer newitem$getVertexConsumerFoil(MultiBufferSource bufferIn, RenderType defaultType, ResourceLocation resourceLocation, boolean foil) {
        return ACItemstackRenderer.sepiaFlag ? bufferIn.m_6299_(ACRenderTypes.getBookWidget(resourceLocation, true)) : ItemRenderer.m_115211_(bufferIn, defaultType, false, foil);
    }

    /**
     * This is the same sepiaFlag switch without a foil option, and it is used for the pulsing
     * active layer.
     */
    @Unique
    private static VertexConsumer newitem$getVertexConsumer(MultiBufferSource bufferIn, RenderType defaultType, ResourceLocation resourceLocation) {
        return ACItemstackRenderer.sepiaFlag ? bufferIn.m_6299_(ACRenderTypes.getBookWidget(resourceLocation, true)) : bufferIn.m_6299_(defaultType);
    }

    @Inject(method = "renderByItem",
            at = @At(value = "HEAD"),
            cancellable = true,
            remap = true
    )
    public void onRender(final ItemStack itemStackIn, final ItemDisplayContext transformType, final PoseStack poseStack, final MultiBufferSource bufferIn, final int combinedLightIn, final int combinedOverlayIn, CallbackInfo ci) {
        float partialTick = Minecraft.m_91087_().getPartialTick();
        if (itemStackIn.m_41720_() instanceof ModularRaygunItem) {
            // ageInTicks is 0 when that field is null, so sin(0) leaves the pulse factor at 0.5.
            float ageInTicks = Minecraft.m_91087_().f_91074_ == null ? 0 : (float) Minecraft.m_91087_().f_91074_.f_19797_ + partialTick;
            // Dividing by 5 maps a use time of 5 to a useAmount of 1 and 2.5 to 0.5; useAmount
            // also drives the model pose below.
            float useAmount = RaygunItem.getLerpedUseTime(itemStackIn, partialTick) / 5.0f;
            // Since 1 + sin lies in 0..2, the factor runs from 0.25 to 0.75. With useAmount 1 and
            // sin 0 the alpha is 0.5, and a useAmount of 0 makes the active layer fully
            // transparent.
            float pulseAlpha = useAmount * (0.25f + 0.25f * (float) (1.0D + Math.sin(ageInTicks * 0.8F)));
            poseStack.m_85836_();
            poseStack.m_252880_(0.5f, 1.5f, 0.5f);
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-180.0f));
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0f));
            poseStack.m_85836_();
            poseStack.m_85841_(0.9F, 0.9F, 0.9F);
            RAYGUN_MODEL.m_6973_(null, useAmount, ageInTicks, 0, 0, 0);
            // Any Gamma Ray level above 0 selects the blue base and active textures; level 0 keeps
            // the default pair.
            boolean gamma = itemStackIn.getEnchantmentLevel(ACEnchantmentRegistry.GAMMA_RAY.get()) > 0;
            ResourceLocation texture = gamma ? RAYGUN_BLUE_TEXTURE : RAYGUN_TEXTURE;
            ResourceLocation textureActive = gamma ? RAYGUN_BLUE_ACTIVE_TEXTURE : RAYGUN_ACTIVE_TEXTURE;
            RAYGUN_MODEL.m_7695_(poseStack, newitem$getVertexConsumerFoil(bufferIn, RenderType.m_110458_(texture), texture, itemStackIn.m_41790_()), combinedLightIn, combinedOverlayIn, 1, 1, 1, 1);
            // This second pass draws the active texture over the same geometry in the
            // getEyesAlphaEnabled type, tinted white, with pulseAlpha as its only varying colour
            // value.
            RAYGUN_MODEL.m_7695_(poseStack, newitem$getVertexConsumer(bufferIn, ACRenderTypes.getEyesAlphaEnabled(textureActive), textureActive), combinedLightIn, combinedOverlayIn, 1, 1, 1, pulseAlpha);
            poseStack.m_85849_();
            poseStack.m_85849_();

        }
    }

}
