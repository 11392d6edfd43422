/*
 * Checks the grass sword's growth line against the "killed" value in the stack's tag, and that
 * another item carrying the same tag keeps Paster Dream's line. Tooltips come from Client.tooltip,
 * flattened to plain strings.
 */
package com.calravo;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.pasterdream.init.PasterdreamModItems;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.Client;
import standin.Loader;

/** The grass sword's tooltip counts the kills left until it grows; other stacks keep Paster Dream's own line. */
class GrassSwordTooltipTest {
    /**
     * Runs once for the whole class, since neither test changes shared state.
     */
    @BeforeAll
    static void start() {
        Loader.start();
    }

    private static List<String> tooltip(ItemStack stack) {
        return Client.tooltip(stack).stream().map(Component::getString).toList();
    }

    @Test
    void theGrassSwordShowsTheKillsLeftToGrow() {
        ItemStack sword = new ItemStack(PasterdreamModItems.GRASS_SWORD.get());
        // With killed at 3, the kills left are 10 - 3 = 7; a stack with no tag counts as 0 kills
        // and shows 10.
        sword.m_41784_().m_128347_("killed", 3);
        assertEquals(List.of("item.pasterdream.grass_sword", "§7成长为 §6天丛云 §7所需剩余击杀数：7"), tooltip(sword));
        assertEquals(List.of("item.pasterdream.grass_sword", "§7成长为 §6天丛云 §7所需剩余击杀数：10"),
                tooltip(new ItemStack(PasterdreamModItems.GRASS_SWORD.get())), "a new sword has no kills");
    }

    @Test
    void anotherStackKeepsTheOriginalLine() {
        ItemStack sword = new ItemStack(Items.f_42388_);
        sword.m_41784_().m_128347_("killed", 2);
        // A plain item with killed at 2 ends on Paster Dream's "killed: 2" line, not the growth
        // line.
        assertEquals("killed: 2", tooltip(sword).get(tooltip(sword).size() - 1));
    }
}
