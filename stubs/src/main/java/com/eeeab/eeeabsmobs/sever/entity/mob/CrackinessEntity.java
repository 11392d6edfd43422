// Stand-in for EEEAB's Mobs CrackinessEntity: marks mobs that show cracks as they are hurt.
package com.eeeab.eeeabsmobs.sever.entity.mob;

public interface CrackinessEntity<T> {
}
