// Stand-in for Minecraft's Camera: it sits at the eyes of the client's player.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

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
}
