package com.sydaria;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import standin.Loader;

/** Each test: the loaded game and a fresh player joined from the client at the origin; its entities go afterwards. */
abstract class JoinedGame {
    /** A plain monster to hit and look at. */
    static final EntityType<Target> TARGET = EntityType.Builder.<Target>m_20704_(Target::new, MobCategory.MONSTER).m_20699_(0.6F, 1.8F).m_20712_("test:target");

    protected ServerPlayer player;
    protected ServerLevel level;

    static class Target extends Monster {
        Target(EntityType<Target> type, Level level) {
            super(type, level);
        }

        /** As another mod's attribute modification gives a mob Apothic's armour shred. */
        void shreds(double share) {
            addAttribute(dev.shadowsoffire.attributeslib.api.ALObjects.Attributes.ARMOR_SHRED.get(), share);
        }
    }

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
        Minecraft.m_91087_().f_91077_ = null;
        if (Loader.player != null) Loader.leave();
        tick(1);
    }

    protected <T extends Entity> T spawn(T entity, double x, double y, double z) {
        entity.m_146884_(new Vec3(x, y, z));
        level.m_7967_(entity);
        return entity;
    }

    protected static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) Loader.tick();
    }

    /** What the game logs while the action runs. */
    protected static String logged(Runnable action) {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setErr(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setErr(err);
        }
        return out.toString(StandardCharsets.UTF_8);
    }
}
