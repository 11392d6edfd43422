// Stand-in for Minecraft's GameRenderer: its shader getters (the stand-in has no shaders) and its camera.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private final Camera mainCamera = new Camera.Injected();

    /** getMainCamera */
    public Camera m_109153_() {
        return mainCamera;
    }

    /** getPositionColorShader */
    public static ShaderInstance m_172811_() {
        return null;
    }
}
