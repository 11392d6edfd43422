// Stand-in for Minecraft's GameRenderer: its shader getters (the stand-in has no shaders).
package net.minecraft.client.renderer;

public class GameRenderer {
    /** getPositionColorShader */
    public static ShaderInstance m_172811_() {
        return null;
    }
}
