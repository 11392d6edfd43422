/*
 * Turns an ItemStack into compact text and back. Encoding saves the stack into a CompoundTag,
 * writes it with NbtIo.m_128947_, and uses URL-safe Base64 without padding. Decoding reverses this
 * and also accepts Base64 of plain SNBT text. Bad input yields an empty Optional rather than an
 * exception.
 */
package com.calvinix.client.common;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStackTextCodec {
	private ItemStackTextCodec() {
	}
	public static String encode(final ItemStack stack) {
		// The stack is saved through m_41777_ first rather than directly.
		final CompoundTag tag = stack.m_41777_().m_41739_(new CompoundTag());
		try (ByteArrayOutputStream output = new ByteArrayOutputStream()) {
			NbtIo.m_128947_(tag, output);
			return Base64.getUrlEncoder().withoutPadding().encodeToString(output.toByteArray());
		} catch (final IOException exception) {
			// The target is an in-memory stream, so this wraps the checked exception instead of
			// declaring it.
			throw new IllegalStateException("Failed to encode ItemStack", exception);
		}
	}
	public static Optional<ItemStack> decode(final String encoded) {
		if (encoded == null || encoded.isEmpty()) {
			return Optional.empty();
		}
		try {
			final byte[] bytes = Base64.getUrlDecoder().decode(encoded);
			CompoundTag tag;
			try (ByteArrayInputStream input = new ByteArrayInputStream(bytes)) {
				// Binary read via NbtIo.m_128939_ comes first. If it throws IOException, the same
				// bytes are read as UTF-8 and parsed as SNBT text.
				tag = NbtIo.m_128939_(input);
			} catch (final IOException compressedReadFailure) {
				tag = TagParser.m_129359_(new String(bytes, StandardCharsets.UTF_8));
			}
			final ItemStack stack = ItemStack.m_41712_(tag);
			// A tag that loads to a stack where m_41619_ is true counts as a failure.
			return stack.m_41619_() ? Optional.empty() : Optional.of(stack);
		} catch (final IllegalArgumentException | CommandSyntaxException ignored) {
			return Optional.empty();
		}
	}
	public static Optional<ItemStack> fromItemId(final String itemId) {
		// A null result from m_135820_ is treated as an invalid id and gives empty.
		final ResourceLocation id = ResourceLocation.m_135820_(itemId);
		final Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
		if (item == null) {
			return Optional.empty();
		}
		final ItemStack stack = new ItemStack(item);
		return stack.m_41619_() ? Optional.empty() : Optional.of(stack);
	}
}
