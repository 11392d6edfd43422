// Stand-in for Tetra's RevengeTracker: the enemies each entity may take revenge on, kept apart on the client and the server.
package se.mickelus.tetra.effect.revenge;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.world.entity.Entity;

public class RevengeTracker {
    private static final Map<Integer, Set<Integer>> server = new HashMap<>();
    private static final Map<Integer, Set<Integer>> client = new HashMap<>();

    private static Map<Integer, Set<Integer>> side(Entity entity) {
        return entity.m_9236_().f_46443_ ? client : server;
    }

    public static boolean canRevenge(Entity entity, Entity enemy) {
        return side(entity).getOrDefault(entity.m_19879_(), Set.of()).contains(enemy.m_19879_());
    }

    public static void addEnemy(Entity entity, Entity enemy) {
        side(entity).computeIfAbsent(entity.m_19879_(), id -> new HashSet<>()).add(enemy.m_19879_());
    }

    public static void removeEnemy(Entity entity, Entity enemy) {
        Set<Integer> enemies = side(entity).get(entity.m_19879_());
        if (enemies != null) enemies.remove(enemy.m_19879_());
    }
}
