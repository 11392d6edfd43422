package com.telnevan.gui.favorite.share;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.item.ItemStack;

/**
 * 物品分享码: "HMF1:" followed by the stack's compressed NBT in URL-safe Base64 without padding, the form the
 * server's share check accepts (at most 32768 characters).
 */
public final class FavoriteShareCodec {
    public static final String PREFIX = "HMF1:";
    public static final int MAX_LENGTH = 32768;

    private FavoriteShareCodec() {
    }

    public static String encode(ItemStack stack) throws IOException {
        if (stack.m_41619_()) {
            throw new IllegalArgumentException("没有可分享的物品");
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        NbtIo.m_128947_(stack.m_41739_(new CompoundTag()), output);
        String code = PREFIX + Base64.getUrlEncoder().withoutPadding().encodeToString(output.toByteArray());
        if (code.length() > MAX_LENGTH) {
            throw new IllegalArgumentException("分享码过长");
        }
        return code;
    }

    /**
     * The code may stand inside a shared text ("X 向你分享了一个物品 HMF1:..."): it runs from its prefix to the first
     * character outside URL-safe Base64. Malformed Base64 throws IllegalArgumentException, malformed NBT IOException.
     */
    public static ItemStack decode(String text) throws IOException {
        int start = text == null ? -1 : text.indexOf(PREFIX);
        if (start < 0) {
            throw new IllegalArgumentException("不是物品分享码");
        }
        int end = start + PREFIX.length();
        while (end < text.length() && isCodeCharacter(text.charAt(end))) {
            end++;
        }
        byte[] bytes = Base64.getUrlDecoder().decode(text.substring(start + PREFIX.length(), end));
        ItemStack stack = ItemStack.m_41712_(NbtIo.m_128939_(new ByteArrayInputStream(bytes)));
        if (stack.m_41619_()) {
            throw new IllegalArgumentException("分享码中没有物品");
        }
        return stack;
    }

    private static boolean isCodeCharacter(char character) {
        return character >= 'A' && character <= 'Z' || character >= 'a' && character <= 'z'
            || character >= '0' && character <= '9' || character == '-' || character == '_';
    }
}
