package com.qualavel.etstelib.util;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;

import java.util.Comparator;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class EntityInRangeUtil {
    /**
     * The living entity nearest to the center within range, other than the center itself, whose id is not in
     * excludedIds and that passes the filter; null if there is none.
     */
    @Nullable
    public static LivingEntity getNearestLivingEntity(Entity center, float range, IntOpenHashSet excludedIds, Predicate<Entity> filter) {
        return center.m_9236_().m_6443_(LivingEntity.class, center.m_20191_().m_82377_(range, range, range),
                        e -> e != center && !excludedIds.contains(e.m_19879_()) && e.m_20270_(center) <= range && filter.test(e))
                .stream().min(Comparator.comparingDouble(e -> e.m_20270_(center))).orElse(null);
    }
}
