// Stand-in for Bosses'Rise's CameraInject: the cinematic state it adds to the game's camera.
package net.unusual.block_factorys_bosses.client;

public interface CameraInject {
    boolean isCinematic();

    void setCinematic(boolean cinematic);
}
