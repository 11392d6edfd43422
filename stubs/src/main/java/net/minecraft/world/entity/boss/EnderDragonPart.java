// Stand-in for Minecraft's EnderDragonPart: one part of the dragon's body, which a click or a hit can reach.
package net.minecraft.world.entity.boss;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;

public class EnderDragonPart extends Entity {
    /** parentMob */
    public final EnderDragon f_31010_;
    /** name */
    public final String f_31011_;

    public EnderDragonPart(EnderDragon parent, String name, float width, float height) {
        super(parent.m_9236_());
        f_31010_ = parent;
        f_31011_ = name;
    }

    /** isPickable */
    @Override
    public boolean m_6087_() {
        return true;
    }
}
