// Stand-in for Thermal Shock's ModBlocks: its plants and seeds, each registered with its block item.
package net.mcreator.thermal_shock.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

public class ThermalShockModBlocks {
    public static final RegistryObject<Block> ANCIENT_BARBUBBLE = register("ancient_barbubble");
    public static final RegistryObject<Block> ANCIENT_BARBUBBLE_SEED = register("ancient_barbubble_seed");
    public static final RegistryObject<Block> ANCIENT_SKORIO = register("ancient_skorio");
    public static final RegistryObject<Block> ANCIENT_SKORIO_SEED = register("ancient_skorio_seed");
    public static final RegistryObject<Block> BARBUBBLE = register("barbubble");
    public static final RegistryObject<Block> BARBUBBLE_SEED = register("barbubble_seed");
    public static final RegistryObject<Block> DEWLEAF = register("dewleaf");
    public static final RegistryObject<Block> DEWLEAF_SEED = register("dewleaf_seed");
    public static final RegistryObject<Block> FROST_LOTUS = register("frost_lotus");
    public static final RegistryObject<Block> FROST_LOTUS_SEED = register("frost_lotus_seed");
    public static final RegistryObject<Block> GEL_BULB = register("gel_bulb");
    public static final RegistryObject<Block> GEL_BULB_SEED = register("gel_bulb_seed");
    public static final RegistryObject<Block> HEARTHFLY_BRANCH = register("hearthfly_branch");
    public static final RegistryObject<Block> HEARTHFLY_BRANCH_SEED = register("hearthfly_branch_seed");
    public static final RegistryObject<Block> NEOFLORM = register("neoflorm");
    public static final RegistryObject<Block> NEOFLORM_SEED = register("neoflorm_seed");
    public static final RegistryObject<Block> SKORIO = register("skorio");
    public static final RegistryObject<Block> SKORIO_SEED = register("skorio_seed");
    public static final RegistryObject<Block> SPARKLER_SEED = register("sparkler_seed");
    public static final RegistryObject<Block> VERMILLION_SPARKLER_STEM = register("vermillion_sparkler_stem");
    public static final RegistryObject<Block> VERMILLION_SPARKLER_TOP_1 = register("vermillion_sparkler_top_1");
    public static final RegistryObject<Block> VERMILLION_SPARKLER_TOP_2 = register("vermillion_sparkler_top_2");
    public static final RegistryObject<Block> VERMILLION_SPARKLER_TOP_3 = register("vermillion_sparkler_top_3");

    private static RegistryObject<Block> register(String path) {
        ResourceLocation id = new ResourceLocation("thermal_shock", path);
        Block block = new Block(null, false);
        ((ForgeRegistry<Block>) ForgeRegistries.BLOCKS).register(id, block);
        ((ForgeRegistry<Item>) ForgeRegistries.ITEMS).register(id, new BlockItem(block, new Item.Properties()));
        return RegistryObject.create(id, ForgeRegistries.BLOCKS);
    }
}
