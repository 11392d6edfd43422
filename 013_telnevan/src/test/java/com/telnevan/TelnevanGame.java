package com.telnevan;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import org.junit.jupiter.api.BeforeAll;
import se.mickelus.tetra.blocks.scroll.ScrollData;
import se.mickelus.tetra.blocks.scroll.ScrollItem;
import se.mickelus.tetra.items.modular.impl.dynamic.DynamicModularItem;
import standin.Loader;

/** The loaded game (its server started, so the data packs are read) with a player joined from the client. */
abstract class TelnevanGame {
    protected static final ResourceLocation DYNAMIC = new ResourceLocation("telnevan_test", "dynamic_tool");
    protected static ServerPlayer player;
    protected static LocalPlayer client;

    @BeforeAll
    static void start() {
        Loader.start();
        // A dynamic modular item, as a pack adds one, before any holosphere lists the items.
        if (!ForgeRegistries.ITEMS.containsKey(DYNAMIC)) {
            ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).register(DYNAMIC, new DynamicModularItem(new Item.Properties()));
        }
        if (Loader.player == null) Loader.join(new ServerPlayer(Loader.server, Loader.server.m_129783_()));
        player = Loader.player;
        client = Minecraft.m_91087_().f_91074_;
    }

    /** A modular bow whose tag puts the module, as the variant, in the slot. */
    protected static ItemStack bowWith(String slot, String module, String variant) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("tetra", "modular_bow")));
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_(slot, module);
        tag.m_128359_(module + "_material", variant);
        return stack;
    }

    /** The scroll of the creative tab with the key. */
    protected static ItemStack scroll(String key) {
        return ScrollItem.instance.getCreativeTabItems().stream().filter(stack -> ScrollData.read(stack).key.equals(key)).findFirst().orElseThrow();
    }
}
