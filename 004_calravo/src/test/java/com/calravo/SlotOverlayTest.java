package com.calravo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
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

/** A screen with the stacks in its first slot is drawn: the slot shows the book's enchantment, the scroll's or the egg's name. */
class SlotOverlayTest {
    private Inventory inventory;

    @BeforeEach
    void join() {
        Loader.start();
        Loader.join(new ServerPlayer(Loader.server, Loader.server.m_129783_()));
        inventory = Minecraft.m_91087_().f_91074_.m_150109_();
        AbstractContainerMenu menu = new AbstractContainerMenu(null, 1) {
            {
                m_38897_(new Slot(inventory, 0, 8, 8));
            }
        };
        Minecraft.m_91087_().m_91152_(new AbstractContainerScreen<>(menu, inventory, Component.m_237113_("Chest")) {
            @Override
            protected void m_7286_(GuiGraphics graphics, float partialTicks, int mouseX, int mouseY) {
            }
        });
    }

    @AfterEach
    void leave() {
        Minecraft.m_91087_().m_91152_(null);
        Loader.leave();
    }

    /** The text drawn over the slot holding the stack, each as "text #RRGGBB x,y xscale". */
    private List<String> drawnOver(ItemStack stack) {
        inventory.m_6836_(0, stack);
        return Client.render(0).placed;
    }

    /** An enchanted book storing one enchantment, named by its id. */
    private static ItemStack book(String enchantment, int level) {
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
        assertEquals(9, drawn.stream().filter(s -> s.startsWith("Sh ")).count(), "eight black outline copies, then the text");
        assertTrue(drawn.contains("Sh #FFFFFF 139.90,54.00 x0.70"), drawn.toString());
        assertTrue(drawn.stream().anyMatch(s -> s.startsWith("V #FF55FF ")), "level 5 to 9 in its tier's colour");
    }

    @Test
    void aCurseIsRedAndScrollsAndEggsShowTheirNamesStart() {
        assertTrue(drawnOver(book("minecraft:binding_curse", 1)).stream().anyMatch(s -> s.startsWith("Cu #FF5555 ")));
        ScrollData data = new ScrollData();
        data.key = "sword";
        ItemStack scroll = new ItemStack(ScrollItem.instance);
        data.write(scroll);
        assertTrue(drawnOver(scroll).stream().anyMatch(s -> s.startsWith("Sw #FFFFAA ")));
        Item egg = new SpawnEggItem(EntityType.f_20501_, 0, 0, new Item.Properties());
        assertTrue(drawnOver(new ItemStack(egg)).stream().anyMatch(s -> s.startsWith("Zo #FFFFAA ")));
        assertEquals(List.of(), drawnOver(new ItemStack(Items.f_42388_)), "other stacks get nothing");
    }
}
