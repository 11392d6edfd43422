package com.hp.mod_mixin;

import com.github.L_Ender.cataclysm.entity.InternalAnimationMonster.Internal_Animation_Monster;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import standin.Loader;

/** Each test: the loaded game, a fresh player joined from the client at the origin; afterwards its entities go. */
abstract class BossWorld {
    protected ServerPlayer player;
    protected ServerLevel level;

    @BeforeEach
    void join() {
        Loader.start();
        level = Loader.server.m_129783_();
        player = new ServerPlayer(Loader.server, level);
        Loader.join(player);
    }

    @AfterEach
    void leave() {
        level.allEntities().forEach(Entity::m_146870_);
        if (Loader.player != null) Loader.leave();
        tick(1);
    }

    protected <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T entity = type.m_20615_(level);
        entity.m_146884_(new Vec3(x, y, z));
        level.m_7967_(entity);
        return entity;
    }

    /** A plain monster that attacks: a Cataclysm ender golem. */
    protected Internal_Animation_Monster attacker(double x, double y, double z) {
        return spawn(Internal_Animation_Monster.ENDER_GOLEM, x, y, z);
    }

    protected static DamageSource melee(Entity attacker) {
        return new DamageSource(DamageTypes.f_268566_, attacker, attacker);
    }

    protected static DamageSource arrow(Entity shooter) {
        return new DamageSource(DamageTypes.f_268739_, null, shooter);
    }

    /** The client's copy of a server entity. */
    protected static Entity onClient(Entity entity) {
        return Minecraft.m_91087_().f_91073_.m_6815_(entity.m_19879_());
    }

    /** Game ticks: the server's, then the client's. */
    protected static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) Loader.tick();
    }
}
