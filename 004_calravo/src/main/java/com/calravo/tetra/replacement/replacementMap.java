/*
 * Builds a client-side map from each registered item to a translated hint, using the replacement
 * definitions held by Tetra's DataManager. Each rebuild clears the shared static map and fills it
 * again, so readers see a partly filled map if they read it while a rebuild is still running.
 */
package com.calravo.tetra.replacement;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

import se.mickelus.tetra.data.DataManager;
import se.mickelus.tetra.module.ReplacementDefinition;

@OnlyIn(Dist.CLIENT)
public class replacementMap {
    /**
     * Holds one hint per item. When several definitions match the same item, the last one visited
     * wins, and HashMap iteration order decides which one that is.
     */
    public static Map<Item, String> REPLACEMENT_HINT_CACHE = new HashMap<>();
    public static void rebuildReplacementCache() {
        REPLACEMENT_HINT_CACHE.clear();
        Map<ResourceLocation, ReplacementDefinition[]> map = DataManager.instance.replacementData.getData();

        // 遍历所有物品
        ForgeRegistries.ITEMS.getValues().forEach(item -> {
            for (Map.Entry<ResourceLocation, ReplacementDefinition[]> entry : map.entrySet()) {
                for (ReplacementDefinition def : entry.getValue()) {
                    // Each definition's predicate is tested against the stack that item.m_7968_()
                    // returns, so every registered item is checked against every definition.
                    if (def.predicate.m_45049_(item.m_7968_())) {
                        // The translation key is "tetra.holo.craft." plus the m_135815_ part of
                        // the replacement item's registry key. If that key is null, requireNonNull
                        // throws, and the rebuild stops with the map only partly filled.
                        ItemStack replacementStack = def.itemStack.m_41777_();
                        REPLACEMENT_HINT_CACHE.put (item,
                                I18n.m_118938_("tetra.holo.craft."+Objects.requireNonNull(ForgeRegistries.ITEMS.getKey(replacementStack.m_41720_())).m_135815_()));
                    }
                }
            }
        });
    }
}
