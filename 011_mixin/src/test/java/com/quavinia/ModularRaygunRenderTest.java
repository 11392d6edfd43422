/*
 * Tests drive Alex's Caves' item-stack renderer directly on single stacks and check which textures
 * it draws and what it writes into their vertices. render() gives each call a fresh buffer source
 * and pose stack, checks the pose stack afterwards, and returns the vertices grouped by render
 * type. The tests then map each render type to its texture path and read element 6 of a layer's
 * first vertex. A stack's use-time tags and enchantments decide the textures and that value.
 */
package com.quavinia;

import static org.junit.jupiter.api.Assertions.*;

import com.github.alexmodguy.alexscaves.client.render.item.ACItemstackRenderer;
import com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderStateShard;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Loader;

/** Alex's Caves' item renderer drawing stacks as the item renderer hands them to it. */
class ModularRaygunRenderTest {
    @BeforeAll
    static void start() {
        // Runs once for the class, before any test builds a stack or a renderer.
        Loader.start();
    }

    private static Map<RenderType, List<float[]>> render(ItemStack stack) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        PoseStack pose = new PoseStack();
        // Draws in the GUI context with the packed light 15728880, which is 0xF000F0 in hex, and 0
        // as the last argument.
        new ACItemstackRenderer().m_108829_(stack, ItemDisplayContext.GUI, pose, buffers, 15728880, 0);
        // The test fails here if m_85851_() reports false once drawing is done.
        assertTrue(pose.m_85851_());
        return buffers.vertices();
    }

    private static String texture(RenderType type) {
        // The cast assumes every render type the renderer uses carries a TextureStateShard; any
        // other kind throws ClassCastException here.
        return ((RenderStateShard.TextureStateShard) type.state.textureState).texture.toString();
    }

    @Test
    void aWarmModularRaygunIsDrawnWithItsBodyAndAHalfFadedGlow() {
        ItemStack gun = new ItemStack(Quavinia.MODULAR_RAYGUN.get());
        // PrevUseTime and UseTime are both set to 5, which is what makes this gun warm.
        gun.m_41784_().m_128405_("PrevUseTime", 5);
        gun.m_41784_().m_128405_("UseTime", 5);
        Map<RenderType, List<float[]>> drawn = render(gun);
        // The expected order depends on the map iterating in drawing order, with the body layer
        // before the glow.
        assertEquals(List.of("alexscaves:textures/entity/raygun.png", "alexscaves:textures/entity/raygun_active.png"),
                drawn.keySet().stream().map(ModularRaygunRenderTest::texture).toList());
        List<List<float[]>> layers = List.copyOf(drawn.values());
        // The body is compared exactly, with no tolerance, unlike the glow below.
        assertEquals(1.0F, layers.get(0).get(0)[6]);
        // With no player the clock stands at zero: the glow is at the middle of its pulse.
        assertEquals(0.5F, layers.get(1).get(0)[6], 1.0E-4);
    }

    @Test
    void aGammaRayRaygunIsBlueAndAColdOneHasNoGlow() {
        ItemStack gun = new ItemStack(Quavinia.MODULAR_RAYGUN.get());
        // No use-time tags are set, so this gun is cold, yet its glow layer is still drawn, only
        // with 0 in element 6.
        gun.m_41663_(ACEnchantmentRegistry.GAMMA_RAY.get(), 1);
        Map<RenderType, List<float[]>> drawn = render(gun);
        assertEquals(List.of("alexscaves:textures/entity/raygun_blue.png", "alexscaves:textures/entity/raygun_blue_active.png"),
                drawn.keySet().stream().map(ModularRaygunRenderTest::texture).toList());
        assertEquals(0F, List.copyOf(drawn.values()).get(1).get(0)[6]);
    }

    @Test
    void anotherItemIsNotDrawnAsARaygun() {
        // An empty map means the renderer emitted no vertices at all for a stack that isn't the
        // modular raygun.
        assertTrue(render(new ItemStack(Items.f_42686_)).isEmpty());
    }
}
