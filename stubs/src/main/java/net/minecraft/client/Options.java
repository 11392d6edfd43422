// Stand-in for Minecraft's Options: the client's settings the parts read.
package net.minecraft.client;

import org.lwjgl.glfw.GLFW;

public class Options {
    private CameraType cameraType = CameraType.FIRST_PERSON;
    /** hideGui: F1 hides the HUD. */
    public boolean f_92062_;
    private final OptionInstance<ParticleStatus> particles = new OptionInstance<>(ParticleStatus.ALL);
    /** keyInventory */
    public final KeyMapping f_92092_ = new KeyMapping("key.inventory", GLFW.GLFW_KEY_E, "key.categories.inventory");
    private final OptionInstance<Integer> guiScale = new OptionInstance<>(0);
    private final OptionInstance<Boolean> forceUnicodeFont = new OptionInstance<>(false);

    /** getCameraType */
    public CameraType m_92176_() {
        return cameraType;
    }

    /** setCameraType */
    public void m_92157_(CameraType cameraType) {
        this.cameraType = cameraType;
    }

    /** particles */
    public OptionInstance<ParticleStatus> m_231929_() {
        return particles;
    }

    /** guiScale: 0 is "auto". */
    public OptionInstance<Integer> m_231928_() {
        return guiScale;
    }

    /** forceUnicodeFont */
    public OptionInstance<Boolean> m_231819_() {
        return forceUnicodeFont;
    }
}
