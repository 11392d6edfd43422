package com.sydaria.utils;

import net.minecraft.world.level.block.entity.BlockEntity;

public class text {
	public static void setHammerLevel(int number, BlockEntity blockEntity) {
		if (blockEntity != null) {
			// Written under "hammer_level", the key the hammer reads its level from; a null block entity is ignored.
			blockEntity.getPersistentData().m_128405_("hammer_level", number);
		}
	}
}
