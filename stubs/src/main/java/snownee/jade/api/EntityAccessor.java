// Stand-in for Jade's EntityAccessor: the looked-at entity and who looks.
package snownee.jade.api;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public interface EntityAccessor {
    Entity getEntity();

    Player getPlayer();
}
