/*
 * Joins many stacks into one string, and splits it back, using ItemStackTextCodec for each part.
 * The "." separator cannot clash with encoded parts, because the URL-safe Base64 alphabet has no
 * dot.
 */
package com.calvinix.client.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.world.item.ItemStack;

public final class ItemStackListTextCodec {
	private static final String SEPARATOR = ".";
	private ItemStackListTextCodec() {
	}
	public static String encode(final List<ItemStack> stacks) {
		// Null stacks and stacks where m_41619_ is true are dropped, so an empty list or an
		// all-empty list encodes to "".
		return stacks.stream()
				.filter(stack -> stack != null && !stack.m_41619_())
				.map(ItemStackTextCodec::encode)
				.reduce((left, right) -> left + SEPARATOR + right)
				.orElse("");
	}
	public static Optional<List<ItemStack>> decode(final String encoded) {
		if (encoded == null || encoded.isEmpty()) {
			return Optional.empty();
		}
		final List<ItemStack> stacks = new ArrayList<>();
		// The -1 limit keeps trailing empty parts. "A." therefore yields an empty second part,
		// which fails to decode and empties the whole result. One bad part rejects the entire
		// list.
		for (final String part : encoded.split("\\.", -1)) {
			final Optional<ItemStack> stack = ItemStackTextCodec.decode(part);
			if (stack.isEmpty()) {
				return Optional.empty();
			}
			stacks.add(stack.get().m_41777_());
		}
		return stacks.isEmpty() ? Optional.empty() : Optional.of(stacks);
	}
}
