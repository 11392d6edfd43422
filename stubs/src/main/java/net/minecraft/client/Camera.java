// Stand-in for Minecraft's Camera: it sits at the eyes of the client's player. Bosses'Rise gives the camera its CameraInject by a
// mixin of its own; here the game's camera is a Camera.Injected.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.unusual.block_factorys_bosses.client.CameraInject;

public class Camera {
    /** getEntity */
    public Entity m_90592_() {
        return Minecraft.m_91087_().f_91074_;
    }

    /** getPosition */
    public Vec3 m_90583_() {
        Entity entity = m_90592_();
        return entity == null ? Vec3.f_82478_ : entity.m_20182_().m_82520_(0, entity.m_20192_(), 0);
    }

    /** The game's camera with what Bosses'Rise's own mixin adds to it: its CameraInject. */
    public static class Injected extends Camera implements CameraInject {
        private boolean cinematic;

        @Override
        public boolean isCinematic() {
            return cinematic;
        }

        @Override
        public void setCinematic(boolean cinematic) {
            this.cinematic = cinematic;
        }
    }
}
