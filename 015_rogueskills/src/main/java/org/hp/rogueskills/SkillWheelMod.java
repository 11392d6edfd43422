/*
 * Wires the mod into Forge: it adds setup listeners on the mod bus and registers itself on the
 * Forge event bus for command registration, server ticks, login and logout. Common setup defers
 * network channel registration through enqueueWork. Every tenth server tick, at the end phase,
 * each player in m_6846_().m_11314_() has the wheel synced and expired cooldowns swept. Login
 * drops the player's cooldowns; logout also drops the network wheel cache and the live skill
 * items.
 */
package org.hp.rogueskills;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.hp.rogueskills.api.SkillAPI;
import org.hp.rogueskills.command.SkillWheelCommand;
import org.hp.rogueskills.network.SkillWheelNetwork;

@Mod(SkillWheelMod.MOD_ID)
public class SkillWheelMod {
    public static final String MOD_ID = "rogueskills";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public SkillWheelMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::clientSetup);
        // Registering this instance is what lets the @SubscribeEvent instance methods below
        // receive Forge bus events.
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork runs the registration on the main thread after the parallel setup phase.
        event.enqueueWork(() -> {
            // Register the network channel
            SkillWheelNetwork.register();
            LOGGER.info("Skill system network registered");
        });
    }

    private void clientSetup(final FMLClientSetupEvent event) {
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        SkillWheelCommand.register(event.getDispatcher(), event.getBuildContext());
    }

    /**
     * 每 10 tick 同步一次技能轮盘给客户端，并清理过期冷却。
     */
    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Tick events fire in both START and END phases; keeping only END runs the body once per
        // tick.
        if (event.phase != TickEvent.Phase.END) return;
        // Skips the tick until m_6846_() returns a value, since the loop below iterates over it.
        if (event.getServer().m_6846_() == null) return;
        // Runs only when m_129921_() is a multiple of 10, for example 0, 10 and 20, and skips the
        // ticks in between.
        if (event.getServer().m_129921_() % 10 != 0) return;
        event.getServer().m_6846_().m_11314_().forEach(player -> {
            SkillWheelNetwork.tickWheelSync(player);
            SkillCooldownManager.cleanupExpired(player);
        });
    }

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Each session starts with no cooldowns, even if entries for this UUID are still in the
        // map.
        SkillCooldownManager.clearCooldowns(event.getEntity().m_20148_());
    }

    /**
     * 玩家登出时清除同步缓存、实时技能物品和冷却。
     */
    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        SkillWheelNetwork.clearWheelCache(event.getEntity().m_20148_());
        SkillAPI.clearLiveSkillItems(event.getEntity().m_20148_());
        SkillCooldownManager.clearCooldowns(event.getEntity().m_20148_());
    }
}
