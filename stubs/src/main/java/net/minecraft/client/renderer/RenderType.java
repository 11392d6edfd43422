// Stand-in for Minecraft's RenderType: a named way of drawing, with its state (its texture above all). Its maker is
// public here, as the parts call it.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class RenderType extends RenderStateShard {
    private final String name;
    /** Stand-in: the state it draws with. */
    public final CompositeState state;

    private RenderType(String name, CompositeState state) {
        this.name = name;
        this.state = state;
    }

    private static final Map<ResourceLocation, RenderType> ENTITY_CUTOUT_NO_CULL = new HashMap<>();
    private static final RenderType LIGHTNING = m_173215_("lightning", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS, 256, false, true,
            CompositeState.m_110628_().m_110685_(f_110139_).m_110691_(false));

    /** entityCutoutNoCull: an entity's texture, both faces drawn. */
    public static RenderType m_110458_(ResourceLocation texture) {
        return ENTITY_CUTOUT_NO_CULL.computeIfAbsent(texture, t -> m_173215_("entity_cutout_no_cull", DefaultVertexFormat.f_85812_,
                VertexFormat.Mode.QUADS, 256, true, false, CompositeState.m_110628_().m_173290_(new TextureStateShard(t, false, false)).m_110691_(true)));
    }

    /** lightning: untextured coloured quads, blended, as beams are drawn. */
    public static RenderType m_110502_() {
        return LIGHTNING;
    }

    /** create */
    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        // Keeps only the name and state; the format, mode, buffer size and both flags are dropped,
        // unlike Minecraft, which keeps them.
        return new RenderType(name, state);
    }

    @Override
    public String toString() {
        return "RenderType[" + name + "]";
    }

    public static final class CompositeState {
        /** Stand-in: the texture state. */
        public final EmptyTextureStateShard textureState;

        private CompositeState(EmptyTextureStateShard textureState) {
            this.textureState = textureState;
        }

        /** builder */
        public static CompositeStateBuilder m_110628_() {
            return new CompositeStateBuilder();
        }

        /**
         * Keeps only the texture state; shader, transparency, cull and the outline flag are
         * ignored, unlike Minecraft, which stores them all.
         */
        public static class CompositeStateBuilder {
            private EmptyTextureStateShard textureState = new EmptyTextureStateShard();

            /** setTextureState */
            public CompositeStateBuilder m_173290_(EmptyTextureStateShard state) {
                textureState = state;
                return this;
            }

            /** setShaderState */
            public CompositeStateBuilder m_173292_(ShaderStateShard state) {
                return this;
            }

            /** setTransparencyState */
            public CompositeStateBuilder m_110685_(TransparencyStateShard state) {
                return this;
            }

            /** setCullState */
            public CompositeStateBuilder m_110661_(CullStateShard state) {
                return this;
            }

            /** createCompositeState */
            public CompositeState m_110691_(boolean outline) {
                return new CompositeState(textureState);
            }
        }
    }
}
