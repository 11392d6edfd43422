// Stand-in for Alex's Caves' ACRenderTypes: its glow and sepia book render types, by texture.
package com.github.alexmodguy.alexscaves.client.render;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class ACRenderTypes {
    /** A glowing layer whose alpha is honoured. */
    public static RenderType getEyesAlphaEnabled(ResourceLocation texture) {
        return create("eyes_alpha_enabled", texture);
    }

    /** The sepia look of drawings in Alex's Caves' book. */
    public static RenderType getBookWidget(ResourceLocation texture, boolean sepia) {
        return create(sepia ? "book_widget_sepia" : "book_widget", texture);
    }

    private static RenderType create(String name, ResourceLocation texture) {
        return RenderType.m_173215_(name, DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS, 256, false, true,
                RenderType.CompositeState.m_110628_().m_173290_(new RenderStateShard.TextureStateShard(texture, false, false)).m_110691_(true));
    }
}
