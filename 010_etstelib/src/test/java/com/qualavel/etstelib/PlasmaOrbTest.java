/*
 * Follows one player plasma orb through its script events in order. The orb is spawned next to its
 * owner and moving 0.3 a tick on z, and its first tick posts a Touch event. After 20 more ticks a
 * target is placed 3 blocks along x from it, and the player strikes the orb with a left click.
 * That click excites it and posts one Excite event. The hit script cancels at first, so the orb
 * survives and the target keeps full health. Once a non-cancelling script replaces it, the orb is
 * removed and leaves an AnnihilationExplosionEntity that carries the orb's owner and damage.
 */
package com.qualavel.etstelib;

import static org.junit.jupiter.api.Assertions.*;
import static org.lwjgl.glfw.GLFW.*;

import java.util.List;

import com.qualavel.etstelib.content.entity.PlayerPlasmaOrbEntity;
import com.qualavel.etstelib.content.event.eventJS.EtSTeLibKJSEvents;
import com.qualavel.etstelib.content.event.eventJS.PlayerPlasmaOrbEvent;
import net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile.AnnihilationExplosionEntity;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.Client;

/** The player plasma orb and its script events: touch, excite (a player's blow) and hit. */
class PlasmaOrbTest extends JoinedWorld {
    @Test
    void anOrbTouchedThenStruckByItsPlayerHomesOntoTheNearestTargetAndExplodesOnIt() {
        List<PlayerPlasmaOrbEvent.Touch> touches = script(EtSTeLibKJSEvents.PLASMA_ORB_TOUCH, e -> { });
        List<PlayerPlasmaOrbEvent.Excite> excites = script(EtSTeLibKJSEvents.PLASMA_ORB_EXCITE, e -> { });
        List<PlayerPlasmaOrbEvent.Hit> hits = script(EtSTeLibKJSEvents.PLASMA_ORB_HIT, PlayerPlasmaOrbEvent::cancel);
        PlayerPlasmaOrbEntity orb = new PlayerPlasmaOrbEntity(level);
        orb.m_5602_(player);
        orb.setDamage(6);
        orb.m_20256_(new Vec3(0, 0, 0.3));
        // At (1, 0, 0) the orb starts beside the player at the origin, and it touches the player
        // on the first tick.
        spawn(orb, 1, 0, 0);
        tick(1);
        assertSame(player, touches.get(0).player);
        assertSame(orb, touches.get(0).plasmaOrb);
        tick(20);
        assertTrue(orb.m_6097_());
        // The target stands 3 blocks along x from where the orb has got to, at height 0.
        Target target = target(orb.m_20185_() + 3, 0, orb.m_20189_());
        Minecraft.m_91087_().f_91077_ = new EntityHitResult(onClient(orb));
        Client.mouseButton(GLFW_MOUSE_BUTTON_LEFT, GLFW_PRESS);
        assertTrue(orb.isExcited);
        assertEquals(1, excites.size());
        int touched = touches.size();
        tick(40);
        // No touches are posted after the excite, though 40 ticks pass.
        assertEquals(touched, touches.size());
        assertTrue(hits.stream().allMatch(e -> e.player == player), "only the server's orb posts, with the server's player");
        assertFalse(hits.isEmpty());
        assertEquals(HitResult.Type.ENTITY, hits.get(0).hitResult.m_6662_());
        assertSame(target, ((EntityHitResult) hits.get(0).hitResult).m_82443_());
        // While the hit script cancels, the orb stays in the level and the target keeps all 20
        // health.
        assertFalse(orb.m_213877_());
        assertEquals(20F, target.m_21223_());

        script(EtSTeLibKJSEvents.PLASMA_ORB_HIT, e -> { });
        tick(1);
        assertTrue(orb.m_213877_());
        AnnihilationExplosionEntity explosion = (AnnihilationExplosionEntity) level.allEntities().stream()
                .filter(e -> e instanceof AnnihilationExplosionEntity).findFirst().orElseThrow();
        assertSame(player, explosion.getOwner());
        assertEquals(6F, explosion.getDamage());
        tick(1);
        // The explosion's 6 damage reaches the target one tick after it appears, 20 to 14, while
        // the owner keeps 20.
        assertEquals(14F, target.m_21223_());
        assertEquals(20F, player.m_21223_());
    }
}
