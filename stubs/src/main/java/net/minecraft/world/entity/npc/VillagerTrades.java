// Stand-in for Minecraft's VillagerTrades: the offers each profession makes, by level (1 novice to 5 master). The stand-in
// holds one of the game's own: the master weaponsmith's diamond sword, with the weaponsmith and its grindstone.
package net.minecraft.world.entity.npc;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class VillagerTrades {
    /** TRADES */
    public static final Map<VillagerProfession, Int2ObjectMap<ItemListing[]>> f_35627_ = new HashMap<>();

    static {
        Block grindstone = new Block(null, false);
        ((ForgeRegistry<Block>) ForgeRegistries.BLOCKS).register(new ResourceLocation("grindstone"), grindstone);
        ((ForgeRegistry<PoiType>) ForgeRegistries.POI_TYPES).register(new ResourceLocation("weaponsmith"), new PoiType(Set.of(grindstone.m_49966_())));
        VillagerProfession weaponsmith = new VillagerProfession("weaponsmith");
        ((ForgeRegistry<VillagerProfession>) ForgeRegistries.VILLAGER_PROFESSIONS).register(new ResourceLocation("weaponsmith"), weaponsmith);
        Int2ObjectMap<ItemListing[]> levels = new Int2ObjectOpenHashMap<>();
        levels.put(5, new ItemListing[] {(trader, random) -> new MerchantOffer(new ItemStack(Items.f_42388_))});
        f_35627_.put(weaponsmith, levels);
    }

    /** A trade a villager of the profession may offer. */
    public interface ItemListing {
        /** getOffer: the offer made by this trader (null when none can be made). */
        MerchantOffer m_213663_(Entity trader, RandomSource random);
    }
}
