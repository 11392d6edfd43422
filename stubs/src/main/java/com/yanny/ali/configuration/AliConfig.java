// Stand-in for Advanced Loot Info's AliConfig: the loot categories shown, by kind of source.
package com.yanny.ali.configuration;

import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class AliConfig {
    public List<LootCategory<Block>> blockCategories = List.of(new LootCategory<>("block"));
    public List<LootCategory<EntityType<?>>> entityCategories = List.of(new LootCategory<>("entity"));
    public List<LootCategory<Item>> gameplayCategories = List.of(new LootCategory<>("gameplay"));
    public List<LootCategory<Item>> tradeCategories = List.of(new LootCategory<>("trade"));
}
