// Stand-in for Minecraft's Options: the client's settings the parts read.
package net.minecraft.client;

public class Options {
    private CameraType cameraType = CameraType.FIRST_PERSON;
    /** hideGui: F1 hides the HUD. */
    public boolean f_92062_;
    private final OptionInstance<ParticleStatus> particles = new OptionInstance<>(ParticleStatus.ALL);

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
}
