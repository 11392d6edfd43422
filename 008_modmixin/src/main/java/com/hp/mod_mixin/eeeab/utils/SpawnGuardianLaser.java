/*
 * Spawns an EntityGuardianLaser owned by a player in the player's level and tags it with extra
 * damage. All three public methods forward to summon. GuardianLaserDamageAddition fixes the
 * duration at 100, summonWithDuration drops the spawned laser, and summonAndReturn hands it back.
 */
package com.hp.mod_mixin.eeeab.utils;

import com.eeeab.eeeabsmobs.sever.entity.effect.EntityGuardianLaser;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;

public class SpawnGuardianLaser {
    public static void GuardianLaserDamageAddition(Player player, float damage) {
        summon(player,100, damage);
    }


    public static void summonWithDuration(Player player, int duration, float additionDamage) {
        summon(player,duration, additionDamage);
    }
    public static EntityGuardianLaser summonAndReturn(Player player, int duration, float additionDamage) {
        return summon(player,duration, additionDamage);
    }

    private static EntityGuardianLaser summon(Player player, int duration, float additionDamage) {

        EntityGuardianLaser laser = new EntityGuardianLaser(player.m_9236_(),player, player.m_20185_(),player.m_20186_(),player.m_20189_(),duration);
        player.m_9236_().m_7967_(laser);
        // The extra damage is written under the key attack_addition after the laser has already
        // been added to the level.
        CompoundTag data = laser.getPersistentData();
        data.m_128350_("attack_addition", additionDamage);

        return laser;
    }
}
