package com.sydaria.utils;

import net.minecraft.world.level.block.entity.BlockEntity;

public class text {
	public static void setHammerLevel(int number, BlockEntity blockEntity) {
		if (blockEntity != null) {
			// Written under "modular_hammer"; a null block entity is ignored.
			blockEntity.getPersistentData().m_128405_("modular_hammer", number);
		}
	}
}
