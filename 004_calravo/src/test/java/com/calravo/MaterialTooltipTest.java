/*
 * Reads tetra material tooltips with Shift up and down, and turns their slot pages with the mouse
 * wheel. Each test joins a new player and opens a screen that records every wheel delta it
 * receives. That record tells whether a scroll went to the tooltip's pages or to the screen. Shift
 * is released after every test so a pressed key does not leak into the next one.
 */
package com.calravo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Client;
import standin.Loader;

/**
 * The test data pack's gold is a metal, a metal stave schematic fits the modular bow's stave and a gold charm fits a gem
 * slot that no item has; oak planks fit a hilt slot with no translation; rotten flesh can be made into a modular bow.
 * Tooltips are read over an open screen.
 */
class MaterialTooltipTest {
    /**
     * The category line shared by every gold tooltip below.
     */
    private static final String MATERIAL = "§7[§8 材料类型 §7]§8§r : §6Metal";
    /**
     * Filled by the screen's wheel handler; an empty list means the tooltip consumed every scroll.
     */
    private final List<Double> screenScrolls = new ArrayList<>();

    @BeforeEach
    void join() {
        Loader.start();
        Loader.join(new ServerPlayer(Loader.server, Loader.server.m_129783_()));
        // The handler returns true, so a delta that reaches the screen is both recorded and
        // consumed there.
        Minecraft.m_91087_().m_91152_(new Screen(Component.m_237113_("Inventory")) {
            @Override
            public boolean m_6050_(double mouseX, double mouseY, double delta) {
                screenScrolls.add(delta);
                return true;
            }
        });
    }

    @AfterEach
    void leave() {
        // Released before the screen closes and the player leaves, so the next test starts with
        // Shift up.
        Client.key(GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_RELEASE);
        Minecraft.m_91087_().m_91152_(null);
        Loader.leave();
    }

    private static List<String> tooltip(ItemStack stack) {
        return Client.tooltip(stack).stream().map(Component::getString).toList();
    }

    @Test
    void aMaterialShowsItsCategoryAndTheSlotsItFitsWithAShiftHint() {
        // Without Shift, the slots line lists each slot with its count, Stave and Gem, and a last
        // line hints that Shift expands it.
        assertEquals(List.of("item.minecraft.gold_ingot", MATERIAL, "§7[§8 可用槽位 §7]§8§r : §7Stave §f(1)§8，§7Gem §f(1)",
                "§7[§8 按住Shift §7]§8§r : §7展开可用槽位"), tooltip(new ItemStack(Items.f_42417_)));
        // Oak planks fit sword/hilt, which has no translation, so the raw slot name is shown.
        assertEquals("§7[§8 可用槽位 §7]§8§r : §7sword/hilt §f(1)", tooltip(new ItemStack(Items.f_42647_)).get(2), "an untranslated slot shows its name");
    }

    @Test
    void withShiftTheSlotsArePagedByItemAndTheWheelTurnsThePagesInsteadOfTheScreen() {
        ItemStack gold = new ItemStack(Items.f_42417_);
        Client.key(GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_PRESS);
        // Page 1 of 2 names the modular bow and the metal stave schematic for its stave.
        assertEquals(List.of("item.minecraft.gold_ingot", MATERIAL, "§7[§8 可用槽位 §7]§8§r :  §f 1 §8/ §f2   §7[§8 滚轮↑↓以翻页 §7]§r",
                " §6Modular Bow§r", "    §8Stave§7 : Metal Stave"), tooltip(gold));
        // A delta of -1 turns forward; two of them from page 1 still end on page 2 of 2, so paging
        // does not run past the last page.
        Client.scroll(-1);
        Client.scroll(-1);
        assertEquals(List.of("item.minecraft.gold_ingot", MATERIAL, "§7[§8 可用槽位 §7]§8§r :  §f 2 §8/ §f2   §7[§8 滚轮↑↓以翻页 §7]§r",
                "§7无可用物品§r", "    §8Gem§7 : Gold Charm"), tooltip(gold), "the last page stays, and slots no item has are on it");
        // A delta of +1 turns back to page 1, and none of the three scrolls reached the screen.
        Client.scroll(1);
        assertEquals("§7[§8 可用槽位 §7]§8§r :  §f 1 §8/ §f2   §7[§8 滚轮↑↓以翻页 §7]§r", tooltip(gold).get(2));
        assertEquals(List.of(), screenScrolls);
        Client.key(GLFW.GLFW_KEY_LEFT_SHIFT, GLFW.GLFW_RELEASE);
        // With Shift released, the same -1 goes to the screen and is recorded as -1.0.
        Client.scroll(-1);
        assertEquals(List.of(-1.0), screenScrolls, "without Shift the screen scrolls");
    }

    @Test
    void anItemAReplacementMatchesNamesTheModularItemItBecomes() {
        // Rotten flesh matches a replacement, so its tooltip names the modular bow it can be made
        // into.
        assertEquals(List.of("item.minecraft.rotten_flesh", "可于加工台改造为: §6Modular Bow"), tooltip(new ItemStack(Items.f_42583_)));
    }
}
