/*
 * On the client mod bus, registers the wheel key mapping, defaulting to R, and the wheel HUD
 * overlay, which is drawn above all other overlays.
 */
package org.hp.rogueskills.init;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.hp.rogueskills.client.SkillWheelOverlay;
import org.lwjgl.glfw.GLFW;

/**
 * Mod bus, client only, because key mappings and HUD overlays exist only on the client.
 */
@Mod.EventBusSubscriber(modid = "rogueskills", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModKeyMappings {
    /**
     * Stays null until the key-mapping registration event has run, so client code must not read it
     * before then.
     */
    public static KeyMapping OPEN_SKILL_WHEEL_KEY;

    @SubscribeEvent
    public static void register(RegisterKeyMappingsEvent event) {
        // The two strings are translation keys for the key's name and for its category in the
        // controls list.
        OPEN_SKILL_WHEEL_KEY = new KeyMapping(
                "key.rogueskills.open_wheel",
                GLFW.GLFW_KEY_R,
                "category.rogueskills.skill_system"
        );
        event.register(OPEN_SKILL_WHEEL_KEY);
    }

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
        event.registerAboveAll("skill_wheel", SkillWheelOverlay::render);
    }
}
