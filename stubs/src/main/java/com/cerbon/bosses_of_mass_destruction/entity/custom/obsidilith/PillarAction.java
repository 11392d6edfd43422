// Stand-in for Bosses of Mass Destruction's PillarAction: the Obsidilith raises an obsidian pillar beneath its target; returns its cooldown.
package com.cerbon.bosses_of_mass_destruction.entity.custom.obsidilith;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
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
            pillars.add(target.m_20183_());
        }
        return 80;
    }
}
