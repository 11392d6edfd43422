/*
 * Base for the tests. Before each test Loader starts the game, and a new ServerPlayer is built on
 * the server's level and joined. After each test the scripts are dropped, every entity in the
 * level gets m_146870_, the client's hit result is cleared, the player leaves if still joined, and
 * one tick runs. script gives each handler a single listener for the whole run and routes it
 * through SCRIPTS, so each test can swap the body.
 */
package com.qualavel.etstelib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dev.latvian.mods.kubejs.event.EventExit;
import dev.latvian.mods.kubejs.event.EventHandler;
import dev.latvian.mods.kubejs.event.EventJS;
import dev.latvian.mods.kubejs.script.ScriptType;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import standin.Loader;

/** Each test: the loaded game, a fresh player joined from the client at the origin; afterwards its entities and scripts go. */
abstract class JoinedWorld {
    /** A plain living entity to be hit. */
    static final EntityType<Target> TARGET = EntityType.Builder.<Target>m_20704_(Target::new, MobCategory.MISC).m_20699_(0.6F, 1.8F).m_20712_("test:target");
    /**
     * Never cleared, so a handler gets exactly one listener however many tests call script on it.
     */
    private static final Set<EventHandler> LISTENING = new HashSet<>();
    /**
     * Holds the body each handler's listener runs now. Each call to script replaces it, and leave
     * empties it, so between tests the listeners run nothing.
     */
    private static final Map<EventHandler, Script<EventJS>> SCRIPTS = new HashMap<>();

    protected ServerPlayer player;
    protected ServerLevel level;

    /** A script's body: it may end the posting, as `event.cancel()` does. */
    interface Script<E> {
        void run(E event) throws EventExit;
    }

    static class Target extends LivingEntity {
        Target(EntityType<Target> type, Level level) {
            super(type, level);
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
        // Scripts are dropped first, so no test body runs on events posted while the entities
        // below are removed.
        SCRIPTS.clear();
        level.allEntities().forEach(Entity::m_146870_);
        // Tests aim clicks by assigning this; clearing it keeps one test's aimed entity or block
        // out of the next.
        Minecraft.m_91087_().f_91077_ = null;
        // Leave is called only while Loader still has a player.
        if (Loader.player != null) Loader.leave();
        tick(1);
    }

    /** This test's server script on the handler, as `Group.handler(event => ...)`; returns the events it saw. */
    @SuppressWarnings("unchecked")
    protected static <E extends EventJS> List<E> script(EventHandler handler, Script<E> body) {
        if (LISTENING.add(handler)) {
            // The listener looks up the current body on every post, so a later call for the same
            // handler changes behaviour without adding another listener.
            handler.listen(ScriptType.SERVER, event -> {
                Script<EventJS> current = SCRIPTS.get(handler);
                if (current != null) current.run(event);
                return null;
            });
        }
        // Each call gets its own list; events seen under an earlier body stay in the earlier list.
        List<E> seen = new ArrayList<>();
        SCRIPTS.put(handler, event -> {
            // The event is recorded before the body runs, so it is listed even when the body ends
            // the posting by throwing EventExit.
            seen.add((E) event);
            body.run((E) event);
        });
        return seen;
    }

    protected <T extends Entity> T spawn(T entity, double x, double y, double z) {
        entity.m_146884_(new Vec3(x, y, z));
        level.m_7967_(entity);
        return entity;
    }

    protected Target target(double x, double y, double z) {
        return spawn(TARGET.m_20615_(level), x, y, z);
    }

    /** The client's copy of a server entity. */
    protected static Entity onClient(Entity entity) {
        // Looked up by the entity's numeric id; tests tick once after spawning before they call
        // this.
        return Minecraft.m_91087_().f_91073_.m_6815_(entity.m_19879_());
    }

    protected static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) Loader.tick();
    }
}
