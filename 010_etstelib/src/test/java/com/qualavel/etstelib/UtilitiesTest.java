/*
 * Runs the utilities against the joined player and the client's copy of it. serverSwingHand is
 * checked on the client's LocalPlayer, with and without resetting its attack strength.
 * homingToward is checked on a slash's velocity, and ClientUtils.getLevel on the client level.
 */
package com.qualavel.etstelib;

import static org.junit.jupiter.api.Assertions.*;

import com.qualavel.etstelib.client.util.ClientUtils;
import com.qualavel.etstelib.content.entity.SwordSlashEntity;
import com.qualavel.etstelib.util.ProjectileUtil;
import com.qualavel.etstelib.util.ProxyUtil;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** ProxyUtil, ProjectileUtil and ClientUtils (AttackUtil and RenderUtils are tested with the jobs that use them). */
class UtilitiesTest extends JoinedWorld {
    @Test
    void theServerSwingsTheClientPlayersHandAndResetsItsAttackStrengthOnlyWhenAsked() {
        LocalPlayer local = Minecraft.m_91087_().f_91074_;
        // Three ticks raise attackStrengthTicker to 3, so a reset to 0 can be seen.
        tick(3);
        // With false the hand swings but the ticker stays at 3; the two-argument call below resets
        // it to 0.
        ProxyUtil.serverSwingHand(player, InteractionHand.OFF_HAND, false);
        assertTrue(local.f_20911_);
        assertEquals(InteractionHand.OFF_HAND, local.f_20912_);
        assertEquals(3, local.attackStrengthTicker);
        ProxyUtil.serverSwingHand(player, InteractionHand.MAIN_HAND);
        assertEquals(InteractionHand.MAIN_HAND, local.f_20912_);
        assertEquals(0, local.attackStrengthTicker);
    }

    @Test
    void homingTurnsAProjectileTowardItsTargetAtTheSameSpeed() {
        SwordSlashEntity slash = spawn(new SwordSlashEntity(level), 0, 0, 0);
        slash.m_20256_(new Vec3(0.5, 0, 0));
        // Centre to centre, the target is 4 ahead on z; it stands 4.05 away, so its pull weighs 1 + 4 / 4.05 against 0.5.
        Target target = target(0, -0.65, 4);
        ProjectileUtil.homingToward(slash, target, 1, 4);
        Vec3 motion = slash.m_20184_();
        // The weighted sum (0.5, 0, 1.988), scaled to length 0.5, gives (0.122, 0, 0.485): the
        // direction turns toward the target and the speed is unchanged.
        assertEquals(0.5, motion.m_82553_(), 1e-6);
        assertEquals(0.122, motion.f_82479_, 1e-3);
        assertEquals(0, motion.f_82480_, 1e-6);
        assertEquals(0.485, motion.f_82481_, 1e-3);
        assertSame(Minecraft.m_91087_().f_91073_, ClientUtils.getLevel());
    }
}
