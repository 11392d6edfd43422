/*
 * Stores a chosen item in a chapter image's click string and reads it back. The string is a fixed
 * prefix, a colon, then the item's tag text. getItem parses the text after the prefix back into a
 * stack. It returns a default hammer stack when the click has no data, the text does not parse,
 * the tag is not a compound, or m_41619_ is true for the parsed stack. setItem and create write
 * the click through the accessor, and openEditScreen sends the chapter to the server only when an
 * edit is accepted.
 */
package com.calvinix.client.mutil.modulelist.module;

import com.calvinix.mixin.access.ChapterImageAccessor;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.ftb.mods.ftblibrary.config.ConfigGroup;
import dev.ftb.mods.ftblibrary.config.ItemStackConfig;
import dev.ftb.mods.ftblibrary.config.ui.EditConfigScreen;
import dev.ftb.mods.ftbquests.net.EditObjectMessage;
import dev.ftb.mods.ftbquests.quest.Chapter;
import dev.ftb.mods.ftbquests.quest.ChapterImage;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.arguments.NbtTagArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import se.mickelus.tetra.items.modular.impl.ModularDoubleHeadedItem;

@SuppressWarnings("null")
public final class MutilModuleListCanvas {
    private static final String PREFIX = "fte:mutil:module_list";
    private static final String DATA_SEPARATOR = ":";

    private MutilModuleListCanvas() {
    }

    /**
     * The bare prefix also counts, so an image with no stored item still matches, and getItem then
     * returns the default item for it.
     */
    public static boolean matches(ChapterImage image) {
        String click = image.getClick();
        return PREFIX.equals(click) || click.startsWith(PREFIX + DATA_SEPARATOR);
    }

    public static ItemStack getItem(ChapterImage image) {
        String click = image.getClick();
        // Example: a click of exactly the prefix fails this test because the colon is missing, so
        // the default item is returned.
        if (!click.startsWith(PREFIX + DATA_SEPARATOR)) {
            return createDefaultItem();
        }

        String serializedStack = click.substring((PREFIX + DATA_SEPARATOR).length());
        try {
            // A syntax error thrown here is swallowed below, so malformed data falls through to
            // the default item instead of reaching the caller.
            Tag parsedTag = NbtTagArgument.m_100659_().parse(new StringReader(serializedStack));
            if (parsedTag instanceof CompoundTag tag) {
                ItemStack stack = ItemStack.m_41712_(tag);
                return stack.m_41619_() ? createDefaultItem() : stack;
            }
        } catch (CommandSyntaxException ignored) {
        }

        return createDefaultItem();
    }

    public static void setItem(ChapterImage image, ItemStack stack) {
        // A stack for which m_41619_ is true is ignored, and the previous click is left untouched.
        if (stack.m_41619_()) {
            return;
        }
        // The tag is written from the m_41777_ result of the stack, and its string form is
        // appended straight after the colon.
        CompoundTag tag = stack.m_41777_().m_41739_(new CompoundTag());
        ((ChapterImageAccessor) image).fte$setClick(PREFIX + DATA_SEPARATOR + tag);
    }

    public static ChapterImage create(Chapter chapter, ItemStack stack, double x, double y) {
        ChapterImage image = new ChapterImage(chapter).setPosition(x, y);
        ChapterImageAccessor accessor = (ChapterImageAccessor) image;
        accessor.fte$setWidth(2.0);
        accessor.fte$setHeight(2.0);
        setItem(image, stack);
        return image;
    }

    private static ItemStack createDefaultItem() {
        return ModularDoubleHeadedItem.setupHammerStack("iron", "spruce");
    }

    public static void openEditScreen(ChapterImage image, Runnable refresh) {
        ItemStack currentItem = getItem(image);
        // A one-element array lets the lambdas below replace the chosen item. It starts as the
        // current item, so accepting without a change writes the same item again.
        final ItemStack[] selectedItem = new ItemStack[] { currentItem };
        ConfigGroup group = new ConfigGroup("ftbquests", accepted -> {
            // The click is rewritten and the chapter sent only on accept, while refresh runs in
            // both cases.
            if (accepted) {
                setItem(image, selectedItem[0]);
                new EditObjectMessage(image.getChapter()).sendToServer();
            }
            refresh.run();
        }) {
            @Override
            public Component getName() {
                return currentItem.m_41786_().m_6881_()
                        .m_130940_(ChatFormatting.UNDERLINE)
                        .m_7220_(Component.m_237113_(" [fte:mutil]").m_130940_(ChatFormatting.AQUA));
            }
        };

        ConfigGroup imageGroup = group.getOrCreateSubgroup("chapter").getOrCreateSubgroup("image");
        image.fillConfigGroup(imageGroup);
        // The raw click entry from fillConfigGroup is removed, so the click is edited only through
        // the item field added next and stays in the prefix form.
        imageGroup.getValues().removeIf(value -> value.id.equals("click"));
        imageGroup.add("module_item", new ItemStackConfig(false, false), currentItem, selected -> {
            // A selection for which m_41619_ is true is dropped, and the held item stays as it
            // was.
            if (!selected.m_41619_()) {
                selectedItem[0] = selected;
            }
        }, currentItem).setNameKey("fte.mutil.module_list.item");

        // The screen title reuses the group's name, which is the current item's name underlined
        // and followed by an aqua tag.
        new EditConfigScreen(group) {
            @Override
            public Component getTitle() {
                return group.getName();
            }
        }.openGui();
    }
}
