/*
 * Reads a diamond sword's tooltip with Alt up and down, and a nether star's, against the trades
 * that VillagerTradeScanner records. The lines carry raw translation keys, so the expected text
 * names the profession, merchant level and workstation keys the scanner builds.
 */
package com.calravo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.Client;
import standin.Loader;

/** The host's master weaponsmith sells a diamond sword: its tooltip hints at the trade, with Alt who sells it. */
class VillagerTradeHintTest {
    @BeforeAll
    static void start() {
        Loader.start();
    }

    /**
     * Releasing Alt after every test means a test that pressed it cannot leave the next one on the
     * detailed view.
     */
    @AfterEach
    void releaseAlt() {
        Client.key(GLFW.GLFW_KEY_LEFT_ALT, GLFW.GLFW_RELEASE);
    }

    private static List<String> tooltip(ItemStack stack) {
        return Client.tooltip(stack).stream().map(Component::getString).toList();
    }

    @Test
    void aTradedItemHintsAtItsTradeAndAltNamesTheProfessionLevelAndWorkstation() {
        // Without Alt, a single hint line follows the item name.
        assertEquals(List.of("item.minecraft.diamond_sword", "§6可与村民交易获取 §7[ §8按下 Alt 查看细则§7 ]"), tooltip(new ItemStack(Items.f_42388_)));
        Client.key(GLFW.GLFW_KEY_LEFT_ALT, GLFW.GLFW_PRESS);
        // With Alt, the lines name the weaponsmith at merchant level 5 and, beneath it, the
        // grindstone as its workstation.
        assertEquals(List.of("item.minecraft.diamond_sword", "§8[ §f按下Alt§8 ]§6 可与以下村民交易获得：",
                "§f职业与等级：§7entity.minecraft.villager.weaponsmith - merchant.level.5", "§8└ 工作方块：§7block.minecraft.grindstone"),
                tooltip(new ItemStack(Items.f_42388_)));
    }

    @Test
    void anItemNoVillagerSellsGetsNoHint() {
        // No trade yields a nether star, so the scanner returns an empty list and only the name
        // line remains.
        assertEquals(List.of("item.minecraft.nether_star"), tooltip(new ItemStack(Items.f_42686_)));
    }
}
