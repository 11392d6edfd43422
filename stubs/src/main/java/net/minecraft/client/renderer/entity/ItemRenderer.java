// Stand-in for Minecraft's ItemRenderer: the buffer an item is drawn into (the glint itself is not drawn).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

public class ItemRenderer {
    /** getFoilBuffer */
    public static VertexConsumer m_115211_(MultiBufferSource buffers, RenderType type, boolean isItem, boolean foil) {
        return buffers.m_6299_(type);
    }
}
