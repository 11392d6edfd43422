// Stand-in for Bosses'Rise's CameraRenderer: how many frames the view bobbing stays cancelled.
package net.unusual.block_factorys_bosses.client.camera.renderer;

public class CameraRenderer {
    public static int viewBobCancel;
}
