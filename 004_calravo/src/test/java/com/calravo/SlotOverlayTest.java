/*
 * Opens a three-row chest menu over a 27-slot container, puts one stack in slot 0, renders through
 * Client.render and checks the text drawn over that slot. Enchanted books show the opening letters
 * of their first enchantment and its level as a numeral; scrolls and spawn eggs show the start of
 * their name. Other stacks get nothing. Each drawn entry carries text, colour, position and scale,
 * so a test can check both what is drawn and where.
 */
package com.calravo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import se.mickelus.tetra.blocks.scroll.ScrollData;
import se.mickelus.tetra.blocks.scroll.ScrollItem;
import standin.Client;
import standin.Loader;

/** A chest's screen with the stack in its first slot is drawn: the slot shows the book's enchantment, the scroll's or the egg's name. */
class SlotOverlayTest {
    /**
     * 27 slots match the three rows of nine that the ChestMenu opened in join expects.
     */
    private final SimpleContainer chest = new SimpleContainer(27);

    @BeforeEach
    void join() {
        Loader.start();
        ServerPlayer player = new ServerPlayer(Loader.server, Loader.server.m_129783_());
        Loader.join(player);
        // The menu is built on this container, so later writes to it show on the open screen
        // without reopening.
        player.m_5893_(new SimpleMenuProvider((id, inventory, owner) -> new ChestMenu(MenuType.f_39959_, id, inventory, chest, 3), Component.m_237113_("Chest")));
    }

    @AfterEach
    void leave() {
        Minecraft.m_91087_().m_91152_(null);
        Loader.leave();
    }

    /** The text drawn over the slot holding the stack, each as "text #RRGGBB x,y xscale". */
    private List<String> drawnOver(ItemStack stack) {
        // Writing slot 0 replaces whatever an earlier call put there, so one test can check
        // several stacks in turn.
        chest.m_6836_(0, stack);
        return Client.render(0).placed;
    }

    /** An enchanted book storing one enchantment, named by its id. */
    private static ItemStack book(String enchantment, int level) {
        // The id is stored as a namespaced string and the level as a byte under lvl, in a
        // StoredEnchantments list holding this single entry.
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", enchantment);
        entry.m_128344_("lvl", (byte) level);
        ListTag stored = new ListTag();
        stored.add(entry);
        ItemStack book = new ItemStack(Items.f_42690_);
        book.m_41784_().m_128365_("StoredEnchantments", stored);
        return book;
    }

    @Test
    void anEnchantedBookShowsItsFirstEnchantmentsNameAndLevelOutlinedInTheSlotsCorner() {
        List<String> drawn = drawnOver(book("minecraft:sharpness", 5));
        // Sharpness 5 draws "Sh" nine times. Eight dark copies form the outline, and the ninth is
        // white at 139.90,63.00 at 0.7 scale.
        assertEquals(9, drawn.stream().filter(s -> s.startsWith("Sh ")).count(), "eight black outline copies, then the text");
        assertTrue(drawn.contains("Sh #FFFFFF 139.90,63.00 x0.70"), drawn.toString());
        // Level 5 is drawn as V in #FF55FF.
        assertTrue(drawn.stream().anyMatch(s -> s.startsWith("V #FF55FF ")), "level 5 to 9 in its tier's colour");
    }

    @Test
    void aCurseIsRedAndScrollsAndEggsShowTheirNamesStart() {
        // A curse is drawn in #FF5555 rather than the white of the sharpness text.
        assertTrue(drawnOver(book("minecraft:binding_curse", 1)).stream().anyMatch(s -> s.startsWith("Cu #FF5555 ")));
        ScrollData data = new ScrollData();
        // The key "sword" is written into the scroll's data, and its start is drawn as Sw in
        // #FFFFAA.
        data.key = "sword";
        ItemStack scroll = new ItemStack(ScrollItem.instance);
        data.write(scroll);
        assertTrue(drawnOver(scroll).stream().anyMatch(s -> s.startsWith("Sw #FFFFAA ")));
        // An egg built here with both colours 0 still shows its entity's name start, Zo, in the
        // same #FFFFAA.
        Item egg = new SpawnEggItem(EntityType.f_20501_, 0, 0, new Item.Properties());
        assertTrue(drawnOver(new ItemStack(egg)).stream().anyMatch(s -> s.startsWith("Zo #FFFFAA ")));
        // A plain item in the slot adds nothing to the drawn list.
        assertEquals(List.of(), drawnOver(new ItemStack(Items.f_42388_)), "other stacks get nothing");
    }
}
