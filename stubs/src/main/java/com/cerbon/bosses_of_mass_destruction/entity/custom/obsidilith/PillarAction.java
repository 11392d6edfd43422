// Stand-in for Bosses of Mass Destruction's PillarAction: the Obsidilith raises an obsidian pillar beneath its target; returns its cooldown.
package com.cerbon.bosses_of_mass_destruction.entity.custom.obsidilith;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class PillarAction {
    private final LivingEntity entity;
    /** Where its pillars rose. */
    private final List<BlockPos> pillars = new ArrayList<>();

    public PillarAction(LivingEntity entity) {
        this.entity = entity;
    }

    public int perform() {
        if (entity instanceof Mob mob && mob.m_5448_() != null) {
            LivingEntity target = mob.m_5448_();
            pillars.add(new BlockPos(Mth.m_14107_(target.m_20185_()), Mth.m_14107_(target.m_20186_()), Mth.m_14107_(target.m_20189_())));
        }
        return 80;
    }
}
