/*
 * Builds a RenderType named "bright_projectile" around a caller-supplied texture, so each
 * projectile renderer can pass its own texture location while sharing one fixed set of render
 * state shards.
 */
package com.qualavel.etstelib.client.util;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public class RenderUtils {
    public static RenderType brightProjectileRenderType(ResourceLocation location){
        // Each call runs m_173215_ afresh with no caching here, so a renderer that wants one
        // instance per texture has to keep the result itself.
        return RenderType.m_173215_(
                "bright_projectile",
                DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.QUADS,
                256,
                true, true,
                RenderType.CompositeState.m_110628_()
                        .m_173290_(new RenderStateShard.TextureStateShard(location,false,false))
                        .m_173292_(RenderStateShard.f_173088_)
                        .m_110685_(RenderStateShard.f_110139_)
                        .m_110661_(RenderStateShard.f_110110_)
                        .m_110691_(true)
        );
    }
}
