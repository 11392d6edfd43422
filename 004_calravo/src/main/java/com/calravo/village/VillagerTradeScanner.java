package com.calravo.village;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Which villager professions, and at which level, can sell each item, built from the professions' trade listings.
 */
public class VillagerTradeScanner {
    /** A profession and level that sell an item ("Armorer - Novice"), and the block that is its workstation. */
    public record VillagerTradeInfo(String careerName, String workstationName) {
    }

    private static final Map<Item, List<VillagerTradeInfo>> TRADE_CACHE = new HashMap<>();

    /**
     * Asks every listing of every profession and level for its offer and records who sells the result. A listing
     * that needs a real villager in a level to make its offer (a map of a structure) gives none here and is skipped.
     */
    public static void scanAndBuildCache() {
        TRADE_CACHE.clear();
        RandomSource random = RandomSource.m_216327_();
        for (Map.Entry<VillagerProfession, Int2ObjectMap<VillagerTrades.ItemListing[]>> profession : VillagerTrades.f_35627_.entrySet()) {
            ResourceLocation id = ForgeRegistries.VILLAGER_PROFESSIONS.getKey(profession.getKey());
            if (id == null) continue;
            String workstation = workstationName(id);
            for (Map.Entry<Integer, VillagerTrades.ItemListing[]> level : new TreeMap<>(profession.getValue()).entrySet()) {
                VillagerTradeInfo info = new VillagerTradeInfo(
                        professionName(id) + " - " + I18n.m_118938_("merchant.level." + level.getKey()), workstation);
                for (VillagerTrades.ItemListing listing : level.getValue()) {
                    MerchantOffer offer;
                    try {
                        offer = listing.m_213663_(null, random);
                    } catch (RuntimeException e) {
                        continue;
                    }
                    if (offer == null || offer.m_45368_().m_41619_()) continue;
                    List<VillagerTradeInfo> trades = TRADE_CACHE.computeIfAbsent(offer.m_45368_().m_41720_(), k -> new ArrayList<>());
                    if (!trades.contains(info)) trades.add(info);
                }
            }
        }
    }

    /** The professions and levels that sell the stack's item; empty when none does. */
    public static List<VillagerTradeInfo> getTradesForItem(ItemStack stack) {
        return TRADE_CACHE.getOrDefault(stack.m_41720_(), List.of());
    }

    /** A villager's name for the profession, as the game names one: entity.minecraft.villager.[namespace.]path */
    private static String professionName(ResourceLocation id) {
        String path = "minecraft".equals(id.m_135827_()) ? id.m_135815_() : id.m_135827_() + "." + id.m_135815_();
        return I18n.m_118938_("entity.minecraft.villager." + path);
    }

    /** The workstation's block: the point of interest that the game and most mods name after the profession. */
    private static String workstationName(ResourceLocation id) {
        PoiType poi = ForgeRegistries.POI_TYPES.getValue(id);
        if (poi == null || poi.f_27325_().isEmpty()) return "无";
        return I18n.m_118938_(poi.f_27325_().iterator().next().m_60734_().m_7705_());
    }
}
