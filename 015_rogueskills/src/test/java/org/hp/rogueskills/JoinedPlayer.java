/*
 * Gives each test a live session and shares a player and helpers with its subclasses. Before each
 * test it starts Loader, builds a fresh ServerPlayer on Loader.server, joins it and calls m_91601_
 * on the client's f_91067_. After each test it unregisters every listener added through listen,
 * sets f_91080_ back to null, closes SkillWheelState and leaves if Loader still has a player.
 * Subclasses read the protected player field and use tick and fireball.
 */
package org.hp.rogueskills;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import org.hp.rogueskills.api.Skill;
import org.hp.rogueskills.client.SkillWheelState;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import standin.Loader;

/** Each test: the loaded game, a fresh player joined from the client, in game (mouse held); it leaves afterwards. */
abstract class JoinedPlayer {
    protected ServerPlayer player;
    /**
     * Each listener registered by listen is kept here so that leave can unregister it. Otherwise a
     * lambda from one test would stay on the static MinecraftForge.EVENT_BUS and keep recording in
     * later tests.
     */
    private final List<Consumer<?>> listeners = new ArrayList<>();

    @BeforeEach
    void join() {
        Loader.start();
        player = new ServerPlayer(Loader.server, Loader.server.m_129783_());
        Loader.join(player);
        Minecraft.m_91087_().f_91067_.m_91601_();
    }

    @AfterEach
    void leave() {
        listeners.forEach(MinecraftForge.EVENT_BUS::unregister);
        Minecraft.m_91087_().f_91080_ = null;
        SkillWheelState.close();
        // Some tests have already called Loader.leave themselves without rejoining, and the null
        // check skips a second leave for them.
        if (Loader.player != null) Loader.leave();
    }

    /** Listens on the Forge bus for this test; returns the events seen. */
    protected <T extends Event> List<T> listen(Class<T> type, Consumer<T> action) {
        List<T> seen = new ArrayList<>();
        // The wrapper adds each event to seen before handing it to action. The returned list
        // therefore records delivered events in order, including ones that action then cancels.
        Consumer<T> listener = event -> {
            seen.add(event);
            action.accept(event);
        };
        // The false argument stops delivery of an event that an earlier listener has already
        // cancelled, so such an event is neither recorded nor passed to action.
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, type, listener);
        listeners.add(listener);
        return seen;
    }

    protected static void tick(int ticks) {
        // Calls Loader.tick once per requested tick; zero or a negative count runs none.
        for (int i = 0; i < ticks; i++) Loader.tick();
    }

    protected static Skill fireball() {
        // The client tests expect f_42686_ as the synced icon, and "Fireball" and "Hurls fire" as
        // the plain custom name and tooltip.
        return new Skill("fireball", new ItemStack(Items.f_42388_), new ItemStack(Items.f_42686_), "Fireball", "Hurls fire");
    }
}
