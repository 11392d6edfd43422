// Stand-in for Minecraft's OverlayTexture: the hurt and white-flash overlay's coordinates.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** NO_OVERLAY */
    public static final int f_118083_ = 10 << 16;
}
