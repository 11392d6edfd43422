// Stand-in for EEEAB's Mobs IBoss: marks its bosses.
package com.eeeab.eeeabsmobs.sever.entity.mob;

public interface IBoss {
}
