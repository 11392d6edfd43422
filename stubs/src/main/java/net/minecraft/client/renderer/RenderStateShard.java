// Stand-in for Minecraft's RenderStateShard: the pieces of drawing state a render type is made of. The fields the
// parts read are public here.
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public abstract class RenderStateShard {
    /** A shader the stand-in does not load. */
    public static final ShaderStateShard f_173088_ = new ShaderStateShard();
    /** A blending mode. */
    public static final TransparencyStateShard f_110139_ = new TransparencyStateShard();
    /** NO_CULL */
    public static final CullStateShard f_110110_ = new CullStateShard(false);

    public static class EmptyTextureStateShard extends RenderStateShard {
    }

    public static class TextureStateShard extends EmptyTextureStateShard {
        /** Stand-in: the texture drawn with. */
        public final ResourceLocation texture;

        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            this.texture = texture;
        }
    }

    public static class ShaderStateShard extends RenderStateShard {
    }

    public static class TransparencyStateShard extends RenderStateShard {
    }

    public static class CullStateShard extends RenderStateShard {
        public CullStateShard(boolean cull) {
        }
    }
}
