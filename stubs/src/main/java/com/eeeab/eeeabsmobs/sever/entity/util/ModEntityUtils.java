// Stand-in for EEEAB's Mobs ModEntityUtils: damage source helpers.
package com.eeeab.eeeabsmobs.sever.entity.util;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;

public class ModEntityUtils {
    public static boolean isProjectileSource(DamageSource source) {
        return source.m_269533_(DamageTypeTags.f_268524_);
    }
}
